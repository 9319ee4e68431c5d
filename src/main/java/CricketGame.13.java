import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements SoundTable, GameTables {

	public int mode = -1;
	public int extrasRuns;

	public int matchType;
	public byte activeSide;
	int holeIndex = 0;
	public int bonusStrokes;
	public int displayY;
	int counter = 0;
	int gameStep = 0;

	public int alpha;
	public int alpha2;

	int clubType = -1;
	public int angleOffset = 0;

	public int[][] bracketPlayers = new int[10][19];
	public int playerCount;
	public short[][] fielderData;

	int currentSlot = -1;
	public int currentInnings = 0;
	public int activeSlot = 0;
	int ballsLeft;

	public int[][] batNames = new int[15][18];
	public int[][] altSlotValues = new int[15][18];

	boolean gameOver = false;

	int ballX2 = 0;
	int ballY2 = 0;
	int buttonX = 130;
	int buttonY = 210;
	int buttonWidth = 160;
	int buttonHeight = 95;
	int dragY = 10;
	int dragLimit = 10;
	int curveAngle = 0;
	int angleStep = 0;
	int offsetA = 0;
	int lastTapTime = 0;

	int arcX = 300;
	int aimAngle = 300;
	int arcZ = 300;
	int arcLen = 71;

	int ballSpeed2 = 0;
	int distance = 0;
	int distance2 = 0;
	int travelAngle = 0;
	int dropOffset = 30;
	int pickOffset = 0;
	int commentaryDelay = 0;
	int bounceCycle = 90;
	int fontSize = 57;

	int aimX;
	int aimY;
	int animStart;

	int hintPosition = 0;
	int actionTimer = 0;
	int angleShift = 0;

	public int aimZone = -1;

	int baseY;
	int anchorX1;
	int anchorY1;

	int ballHeight = 0;
	int level = 1;

	private int searchAngleForDistance(int i) {
		int guess = 1000;
		int upper = 1000;
		int step = 100;
		for (int iter = 0; iter < 15; iter++) {
			final int x = 770 + offsetByAngleX(guess, i);
			final int y = 311 + offsetByAngleY(guess, i);
			final int dx = square(x - 41 - 791) * 1000 / square(791);
			final int dy = square(y - 224 - 166) * 1000 / square(166);
			if (dx + dy > 1000) {
				upper = guess;
				guess -= step;
			} else if (dx + dy < 1000) {
				guess = upper - (step /= 2);
				if (step < 10)
					return guess;
			}
		}
		return guess;
	}

	private void drawAimSprite(Graphics g, int x, int y) {
		aimSprite.setTransform(angleOffset);
		aimSprite.setX(x);
		aimSprite.setY(y);
		aimSprite.setAnchor(0);
		aimSprite.paint(g);
	}

	ScreenView screen;
	ScreenSprite aimSprite;
	ScreenSprite[] actors;
	ScreenSprite[] bannerPlayers;
	Region[] bowlerPlayers;

	private void chooseHole() {
		currentSlot = -1;
		pickOffset = 0;
		final int[] slots = new int[5];
		if (clubType == 1) {
			if (isRightCourse())
				currentSlot = GameTables.rowTableB[holeIndex][8];
			else
				currentSlot = GameTables.rowTableB[holeIndex][2];
			aimAngle = angleBetween(770 - cameraX, 311 - cameraY2,
					bowlingStats[currentSlot][1] - cameraX, bowlingStats[currentSlot][2]
							- cameraY2);
		} else if (isRightCourse()) {
			aimAngle = GameTables.rowTableB[holeIndex][7];
			currentSlot = GameTables.rowTableB[holeIndex][8];
		} else {
			aimAngle = GameTables.rowTableB[holeIndex][1];
			currentSlot = GameTables.rowTableB[holeIndex][2];
		}
	}

	int fieldMode = 0;
	public int[][] bowlingStats = new int[9][13];
	int cameraY = 2;

	private int lookupCourseValue(int i, int j) {
		int result = -1;
		int spare = 0;
		int column;
		if (j == 0) {
			column = 1;
		} else if (!isRightCourse())
			column = j / FixedMath.abs(j) + 1;
		else
			column = -j / FixedMath.abs(j) + 1;
		switch (i) {
		case 0:
			result = GameTables.rowTableA[GameTables.bonusLevelsA[column]][0];
			break;
		case 1:
			result = GameTables.rowTableA[GameTables.bonusLevelsB[column]][0];
			break;
		case 2:
			result = GameTables.rowTableA[GameTables.rangeA[column]][0];
			break;
		case 3:
			result = GameTables.rowTableA[GameTables.rangeB[column]][0];
			break;
		case 4:
			result = GameTables.rowTableA[GameTables.rangeC[column]][0];
			break;
		case 5:
			result = GameTables.rowTableA[GameTables.rangeD[column]][0];
			break;
		case 6:
			result = GameTables.rowTableA[GameTables.rangeE[column]][0];
			break;
		case 7:
			result = GameTables.rowTableA[GameTables.rangeF[column]][0];
			break;
		case 8:
			result = GameTables.rowTableA[GameTables.rangeG[column]][0];
			break;
		case 9:
			result = GameTables.rowTableA[GameTables.rangeH[column]][0];
			break;
		case 10:
			result = GameTables.rowTableA[GameTables.rangeI[column]][0];
			break;
		case 11:
			result = GameTables.rowTableA[GameTables.rangeJ[column]][0];
			break;
		case 12:
			result = GameTables.rowTableA[GameTables.rangeK[column]][0];
			break;
		case 13:
			result = GameTables.rowTableA[GameTables.rangeL[column]][0];
			break;
		case 14:
			result = GameTables.rowTableA[GameTables.rangeM[column]][0];
			break;
		case 15:
			result = GameTables.rowTableA[GameTables.rangeN[column]][0];
			break;
		case 16:
			result = GameTables.rowTableA[GameTables.rangeO[column]][0];
			break;
		case 17:
			result = GameTables.rowTableA[GameTables.rangeP[column]][0];
			break;
		case 18:
			result = GameTables.rowTableA[GameTables.rangeQ[column]][0];
			break;
		case 19:
			result = GameTables.rowTableA[GameTables.rangeR[column]][0];
			break;
		case 20:
			result = GameTables.rowTableA[GameTables.rangeS[column]][0];
			break;
		case 21:
			result = GameTables.rowTableA[GameTables.rangeT[column]][0];
			break;
		case 22:
			result = GameTables.rowTableA[GameTables.rangeU[column]][0];
			break;
		case 23:
			result = GameTables.rowTableA[GameTables.rangeV[column]][0];
			break;
		}
		return result;
	}

	private void drawView(Graphics g) {
		drawAimSprite(g, aimX, aimY);
	}
	
	private void drawMeter(Graphics g) {
		
		if (animStart == 0) {
			alpha = 65 - (fontSize >> 1);
		} else {
			alpha = 255 - (fontSize >> 1);
		}
		
		if (fieldMode == 2 || fieldMode == 3) {
			int speedFactor = GameTables.scoreRows[getHealthBand()][getPartyBand()];
			if (activeSide == 0) {
				speedFactor = 2;
			}
			int maxStride = 19;
			if (fieldMode == 2 || (fieldMode == 3 && level >= 2)) {
				maxStride = 20;
				if (actionTimer + 1 > maxStride * speedFactor) {
					actionTimer = 0;
				}
			} else {
				if ((actionTimer + 1 > speedFactor * 19) || actionTimer == 0) {
					actionTimer = speedFactor;
				}
				// skip frame 10
				if (((actionTimer / speedFactor) * 5) - 20 == 30) {
					actionTimer += speedFactor;
				}
			}
			
			int paintIndex = actionTimer / speedFactor;
			
			if (fieldMode == 2) {
				if (level >= 2) {
					bannerPlayers[fieldMode - 2].setAnimation(5);
				} else {
					bannerPlayers[fieldMode - 2].setAnimation(4);
				}
			} else {
				bannerPlayers[fieldMode - 2].setAnimation(6);
			}
			bannerPlayers[fieldMode - 2].setFrame(paintIndex);
			actionTimer++;
		}
		
		if (fieldMode == 2) {
			bannerPlayers[0].setTransform(angleOffset);
		}
		
		bannerPlayers[0].setX(alpha);
		bannerPlayers[0].setY(alpha2 - 22);
		bannerPlayers[0].paint(g);
		if (activeSide == 0) {
			bannerPlayers[1].setTransform(angleOffset);
		}
		bannerPlayers[1].setX(alpha);
		bannerPlayers[1].setY(alpha2 - 22);
		bannerPlayers[1].paint(g);
	}

	ScrollLayer screenLayerA;

	public final int offsetByAngleX(int i, int j) {
		int k = 0;
		return FixedMath.mulFixed(i, FixedMath.sine(FixedMath.mulFixed(
				(j << 12) / 360 << 1, angleShift)));
	}

	public final int offsetByAngleY(int i, int j) {
		int k = 0;
		return FixedMath.mulFixed(i, -FixedMath.cosine(FixedMath.mulFixed(
				(j << 12) / 360 << 1, angleShift)));
	}

	private void drawActiveLayer(Graphics g) {
		if (screen.SCREEN == 21) {
			screenLayerA.setOrigin(cameraX, cameraY2);
			screenLayerA.render(g);
		} else if (screen.SCREEN == 13) {
			updateCamera();
			musicManager.setOrigin(cameraX, cameraY2);
			musicManager.render(g);
		}
	}

	int headerDelta = 0;
	int headerCount = 0;

	public final void updateCamera() {
		clampCamera();
	}

	ScrollLayer musicManager;
	public static int cameraX = 0;
	public static int cameraY2 = 0;

	private void clampCamera() {
		if (gameStep == 10 || gameStep == 9) {
			int dx = 0;
			int angle = 0;
			if (gameStep == 10) {
				angle = aimAngle;
			} else {
				angle = arcZ;
			}
			dx = offsetByAngleX(dragY, angle);
			int dy = offsetByAngleY(dragY, angle);
			headerDelta = dx + headerDelta;
			headerCount = dy + headerCount;
		}
		cameraX = ballX2 - 160;
		cameraY2 = ballY2 - 120;
		if (cameraX <= 50) {
			cameraX = 50;
		} else if (cameraX + screen.viewWidth() >= mapDepth) {
			cameraX = mapDepth - screen.viewWidth();
		}
		if (cameraY2 <= 0) {
			cameraY2 = 0;
		} else if (cameraY2 + screen.viewHeight() >= mapHeight) {
			cameraY2 = mapHeight - screen.viewHeight();
		}
	}

	void setState(int state) {
		gameStep = state;
		switch (state) {
		case 0: // '\0'
			break;
		case 1: // '\001'
			lastTapTime = 0;
			curveAngle = 0;
			angleStep = 0;
			arcLen = 71;
			ballHeight = arcLen;
			if (animStart == 0) {
				buttonX = 110;
			} else {
				buttonX = 210;
			}
			buttonY = 173;
			System.out.println((new StringBuffer("startY\t")).append(buttonY).append("\tcurve\t").append(ballHeight).toString());
			headerDelta = ballX2 = buttonX;
			headerCount = ballY2 = buttonY;
			buttonWidth = aimX;
			buttonHeight = aimY;
			break;
		case 2: // '\002'
			curveAngle = 0;
			angleStep = 0;
			if (isRightCourse()) {
				arcX = aimAngle - GameTables.rowTableA[holeIndex][7];
				arcX = arcX * 100
						/ (GameTables.rowTableA[holeIndex][8] - GameTables.rowTableA[holeIndex][7]);
				arcX = arcX
						* (GameTables.rowTableA[holeIndex][6] - GameTables.rowTableA[holeIndex][5])
						/ 100 + GameTables.rowTableA[holeIndex][5];
			} else {
				arcX = aimAngle - GameTables.rowTableA[holeIndex][3];
				arcX = arcX * 100
						/ (GameTables.rowTableA[holeIndex][4] - GameTables.rowTableA[holeIndex][3]);
				arcX = arcX
						* (GameTables.rowTableA[holeIndex][2] - GameTables.rowTableA[holeIndex][1])
						/ 100 + GameTables.rowTableA[holeIndex][1];
			}
			if (arcX >= 360) {
				arcX -= 360;
			}
			if (clubType <= 4) {
				dragY = 20;
			} else if (clubType == 6) {
				dragY = 25;
			}
			break;
		case 3 : // '\003'
		case 14 : // '\016'
		default :
			break;
		case 4: // '\004'
			if (!ballHit && matchType != 1) {
				setPhase(7);
				resetBall2(7);
			}
			break;
		case 5: // '\005'
			if (mode == 2) {
				displayY++;
				int saved = 0;
				try {
					saved = Integer.parseInt(labels[7]);
				} catch (NumberFormatException _ex) {
				}
				checkLevelAchievements(saved + displayY);
			}
			handleStep(6);
			// fall through
		case 6: // '\006'
			if (state == 6) {
				if (mode == 2) {
					bonusStrokes++;
					int saved = 0;
					try {
						saved = Integer.parseInt(labels[6]);
					} catch (NumberFormatException _ex) {
					}
					checkXpAchievements(saved + bonusStrokes);
				}
				handleStep(4);
			}
			if (currentSlot != -1) {
				setSlotSprite(
						currentSlot,
						0,
						anchorOffset(bowlingStats[currentSlot][3]));
			}
			curveAngle = 0;
			angleStep = 0;
			screen.changeScreen(35);
			if (state == 6) {
				showOutcome(2, 1);
			} else {
				showOutcome(3, 2);
			}
			break;
		case 7: // '\007'
			setState(0);
			screen.closeScreen(19);
			screen.changeScreen(21);
			setPhase(8);
			resetBall2(8);
			break;
		case 8 : // '\b'
			ballX2 = bowlingStats[currentSlot][1];
			ballY2 = bowlingStats[currentSlot][2];
			break;
		case 9 : // '\t'
			buttonX = ballX2;
			buttonY = ballY2;
			int targetX = 743;
			int targetY = 313;
			switch (aimZone) {
				case 0 :
				case 2 : // '\002'
					targetX = 743;
					targetY = 313;
					break;
				case 1 :
				case 3 : // '\003'
					targetX = 743
							+ 770 - 743;
					targetY = 313;
					break;
				case 4 : // '\004'
					targetX = anchorX1;
					targetY = anchorY1;
					break;
			}
			distance2 = distanceBetween(
					buttonX - cameraX, buttonY - cameraY2,
					targetX
							- cameraX, targetY - cameraY2);
			int reach = distance2 * 80 / 100;
			if (clubType == 1) {
				dragY = distance / 46;
			} else if (clubType == 2) {
				dragY = distance / 32;
			} else if (clubType == 3) {
				dragY = distance / 46;
			}
			if (dragY < 4) {
				dragY = 4;
			}
			angleStep = 180 / (reach / dragY);
			offsetA = 0;
			curveAngle = 0;
			ballHeight = 0;
			arcZ = angleBetween(
					buttonX - cameraX, buttonY - cameraY2,
					targetX
							- cameraX, targetY - cameraY2);
			dropOffset = 30;
			break;
		case 10:
			if (aimAngle >= 0 && aimAngle < 30) {
				aimZone = 0;
			} else if (aimAngle >= 30 && aimAngle < 90) {
				aimZone = 2;
			} else if (aimAngle >= 90 && aimAngle < 160) {
				aimZone = 1;
			} else if (aimAngle >= 160 && aimAngle < 210) {
				aimZone = 3;
			} else if (aimAngle >= 210 && aimAngle < 360) {
				aimZone = 4;
			}
			aimSprite.setAnimation(1);
			angleStep = 0;
			cameraY = 2;
			bounceCount2 = 0;
			if (aimAngle >= 10 && aimAngle <= 150) {
				cameraY = 1;
			}
			configureShot(clubType);
			headerCount = 0;
			headerDelta = 0;
			buttonX = ballX2;
			buttonY = ballY2;
			lastTapTime = 0;
			dragLimit = dragY;
			int divisor = commentaryDelay / 39 + 2;
			ballHeight = commentaryDelay / divisor;
			bounceCycle = 90;
			int index = GameTables.cumulativeWeights.length / 2;
			int span = GameTables.cumulativeWeights.length / 2;
			// binary search of the weight table for the current height
			for (int step = 0; step < 15; step++) {
				if (ballHeight >= GameTables.cumulativeWeights[index] >> 8
						&& ballHeight <= GameTables.cumulativeWeights[index + 1] >> 8) {
					curveAngle = index;
					break;
				}
				if (ballHeight > GameTables.cumulativeWeights[index] >> 8) {
					int jump = span / 2;
					index += jump;
					span /= 2;
				} else if (ballHeight < GameTables.cumulativeWeights[index] >> 8) {
					index -= index / 2 + span / 2;
					span /= 2;
				}
			}

			hintPosition = curveAngle;
			break;
		case 11 : // '\013'
		case 12 : // '\f'
		case 13 : // '\r'
		case 15 : // '\017'
			applyMove(state);
			lastCommand = state;
			if (state == 11 || state == 12) {
				screen.changeScreen(35);
				if (state == 11) {
					showOutcome(1, 7);
				} else {
					showOutcome(1, 4);
				}
				break;
			}
			if (ballsLeft <= 10) {
				gameOver = true;
				if (mode == 3) {
					keyThreshold = -100;
					screen.changeScreen(90);
				} else {
					screen.changeScreen(86);
				}
			}
			setPhase(9);
			resetBall2(9);
			break;
		case 18 : // '\022'
			ballHeight += baseY - ballY2 + 10;
			ballY2 = baseY + 10;
			bounceCycle = 90;
			if (ballHeight > GameTables.cumulativeWeights[89] >> 8) {
				ballHeight = GameTables.cumulativeWeights[89] >> 8;
			}
			System.out
					.println((new StringBuffer("curve ")).append(ballHeight)
							.toString());
			int pos = GameTables.cumulativeWeights.length / 2;
			int half = GameTables.cumulativeWeights.length / 2;
			for (int step = 0; step < 15; step++) {
				if (ballHeight >= GameTables.cumulativeWeights[pos] >> 8
						&& ballHeight <= GameTables.cumulativeWeights[pos + 1] >> 8) {
					curveAngle = pos;
					break;
				}
				if (ballHeight > GameTables.cumulativeWeights[pos] >> 8) {
					int ahead = half / 2;
					pos += ahead;
					half /= 2;
				} else if (ballHeight < GameTables.cumulativeWeights[pos] >> 8) {
					int from = pos;
					int back = half / 2;
					pos = from - back;
					half /= 2;
				}
			}

			curveAngle = 180 - curveAngle;
			System.out
					.println((new StringBuffer("AFTER ballY\t")).append(ballY2)
							.append("\tcurve\t").append(ballHeight)
							.append("\tmCurve\t").append(commentaryDelay)
							.append("\tsY\t")
							.append(baseY).toString());
			break;
		case 16: // '\020'
			lastCommand = state;
			screen.changeScreen(35);
			showOutcome(5, 6);
			break;
		}
	}

	public void configureShot(int i) {
		int slot = currentSlot;
		int stepSize = 23;
		int stepCount = 18;
		int span = 0;
		switch (i) {
		case 1: // '\001'
			int direct = distanceBetween(770 - cameraX, 311 - cameraY2,
					bowlingStats[slot][1] - cameraX, bowlingStats[slot][2] - cameraY2);
			ballSpeed2 = searchAngleForDistance(aimAngle);
			if (ballSpeed2 < direct)
				ballSpeed2 = 90 * ballSpeed2 / 100;
			else
				ballSpeed2 = direct;
			if (bowlingStats[slot][9] != aimAngle) {
				bowlingStats[slot][10] = bowlingStats[slot][1] = 770 + offsetByAngleX(
						ballSpeed2, aimAngle);
				bowlingStats[slot][11] = bowlingStats[slot][2] = 311 + offsetByAngleY(
						ballSpeed2, aimAngle);
			}
			span = stepSize + (ballSpeed2 * 100) / 900 * stepCount / 100;
			int count = ballSpeed2 / span;
			int rest = ballSpeed2 % span;
			offsetA = curveAngle * count;
			dragY = count;
			travelAngle = angleBetween(bowlingStats[slot][1] - cameraX,
					bowlingStats[slot][2] - cameraY2,
					770 - cameraX, 311 - cameraY2);
			distance = ballSpeed2 - rest;
			break;

		case 2: // '\002'
		case 3: // '\003'
		case 4: // '\004'
		case 6: // '\006'
		case 17: // '\021'
			ballSpeed2 = searchAngleForDistance(aimAngle);
			span = 90 * ballSpeed2 / 100;
			if (i == 2) {
				ballSpeed2 = 70 * ballSpeed2 / 100;
			} else if (i == 3) {
				ballSpeed2 = 90 * ballSpeed2 / 100;
			} else if (i == 17) {
				ballSpeed2 = 90 * ballSpeed2 / 100;
			} else {
				ballSpeed2 = ballSpeed2 + (ballSpeed2 * 10) / 100;
			}
			stepSize = ballSpeed2 / (ballSpeed2 / 100 + 1);
			stepCount = ballSpeed2 / stepSize;
			int remainder = ballSpeed2 % stepSize;
			if (stepCount <= 0) {
				stepSize = ballSpeed2;
				stepCount = 1;
				remainder = 0;
			}
			offsetA = curveAngle * stepCount;
			int spareX = 0;
			int spareY = 0;
			dragY = stepCount;
			if (i == 4 || i == 6) {
				dragY = stepCount * 3 / 2;
			}
			distance = ballSpeed2 - remainder;
			int endX = 0;
			int endY = 0;
			if (i == 4 || i == 6) {
				stepSize = span / (span / 100 + 1);
				int shortRest = span % stepSize;
				endX = 770 + offsetByAngleX(span - shortRest, aimAngle);
				endY = 311 + offsetByAngleY(span - shortRest, aimAngle);
			} else {
				endX = 770 + offsetByAngleX(ballSpeed2 - remainder, aimAngle);
				endY = 311 + offsetByAngleY(ballSpeed2 - remainder, aimAngle);
			}
			travelAngle = angleBetween(bowlingStats[slot][1]
					- cameraX, bowlingStats[slot][2] - cameraY2,
					endX - cameraX, endY - cameraY2);
			angleStep = stepSize - distanceBetween(endX - cameraX, endY - cameraY2, bowlingStats[slot][1] - cameraX, bowlingStats[slot][2] - cameraY2) / cameraY;
			if (i == 6 || i == 4) {
				angleStep = 2 * angleStep / 3;
			}
			if (angleStep < 0) {
				bowlingStats[slot][10] = bowlingStats[slot][1] = bowlingStats[slot][1]
						+ offsetByAngleX(
								-(angleStep * cameraY),
								travelAngle);
				bowlingStats[slot][11] = bowlingStats[slot][2] = bowlingStats[slot][2]
						+ offsetByAngleY(
								-(angleStep * cameraY),
								travelAngle);
				setSlotFrame(bowlingStats[slot][3],
						bowlingStats[slot][0], slot, travelAngle);
			}
			break;

		case 5: // '\005'
		case 7: // '\007'
		case 8: // '\b'
		case 9: // '\t'
		case 10: // '\n'
		case 11: // '\013'
		case 12: // '\f'
		case 13: // '\r'
		case 14: // '\016'
		case 15: // '\017'
		case 16: // '\020'
		default:
			return;
		}
	}

	boolean ballHit;
	public boolean isRightCourse() {
		if (activeSide == 0 && batNames[currentInnings][5] == 0) {
			return true;
		} else if (activeSide == 1 && altSlotValues[currentInnings][5] == 0) {
			return true;
		}
		return false;
	}

	public boolean isBonusHole() {
		if (bracketPlayers[activeSlot][12] == 1) {
			return true;
		}
		return false;
	}

	int lastCommand = -1;

	int bounceCount2 = 0;
	int keyThreshold = -100;

	public boolean hitsTarget() {
		boolean flag = false;
		bowlerPlayers[0].x = 0;
		bowlerPlayers[0].y = 0;
		actors[0].fillBounds(bowlerPlayers, 0);
		bowlerPlayers[0].x += batX;
		bowlerPlayers[0].y += batY;
		if (bowlerPlayers[0].intersects(ballX2, ballY2 - ballHeight, 2, 2)
				&& bowlerPlayers[0].intersects(ballX2, ballY2, 2, 2)) {
			flag = true;
		}
		return flag;
	}

	public int batX;
	public int batY;

	public static int mapCols;
	public static int mapRows;
	public static int tileWidth = 8;
	public static int tileHeight = 8;
	int mapDepth;
	int mapHeight;

	public void onPointerDragged(int x, int y) { }
	public void onFrame(int timeInterval) { }
	public void addPoint(short x, short y, short z, byte halfWidth, int halfDepth, byte halfHeight) {
		fielderData[playerCount][0] = x;
		fielderData[playerCount][1] = y;
		fielderData[playerCount][2] = z;
		fielderData[playerCount][3] = halfWidth;
		fielderData[playerCount][4] = (short)halfDepth;
		fielderData[playerCount][5] = halfHeight;
		playerCount++;
	}
	
	int imageId;
	String labels[] = new String[14];
	
	public void initMapLayers(int w, int h) {
		mapCols = w;
		mapRows = h;
		if (counter == 0) {
			screenLayerA = ScrollLayer.create(screen.viewWidth(),
					screen.viewHeight());
			screenLayerA.setTiles(screen.viewWidth(),
					screen.viewHeight(),
					ResourceManager.getImage(imageId),
					tileWidth, tileHeight);

			screenLayerA.configure(
					500,
					false);
		}
		if (counter == 1) {
			musicManager = ScrollLayer.create(screen.viewWidth(),
					screen.viewHeight());
			musicManager.setTiles(screen.viewWidth(),
					screen.viewHeight(),
					ResourceManager.getImage(imageId),
					tileWidth, tileHeight);
			musicManager
					.configure(500, false);
			mapDepth = mapCols * tileWidth;
			mapHeight = mapRows * tileHeight;
		}
	}
	
	public void positionLayerSprite(int a, int b, int c) {
		if (counter == 0) {
			screenLayerA.setTile(a, b, c);
		}
		if (counter == 1) {
			musicManager.setTile(a, b, c);
		}
	}
	
	public void setLayerConfig(int recommendedWidth, int recommendedHeight, int normalImageId, int normalLayerTileWidth, int normalLayerTileHeight, int extraFlag, int correctPadY) {
		imageId = normalImageId;
		tileWidth = normalLayerTileWidth;
		tileHeight = normalLayerTileHeight;
	}
	
	void setCameraPosition(int a, int b) {
		cameraX = a;
		cameraY2 = b;
	}
	
	public void onPointerPressed(int x, int y) {
	}

}

import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements SoundTable, GameTables {
	public int mode = -1;
	Sprite aimSprite;
	Sprite[] fielderSprites;
	Sprite ballSprite2;
	Sprite[] bannerPlayers;
	public int activeSlot = 0;
	int balls;
	int ballsBowled2;
	int ballsPerOver;
	boolean ballHit;
	boolean finished;
	int lastCommand = -1;
	boolean flagQ = false;
	public int[][] bowlingStats = new int[9][13];
	int baseY;
	int anchorX2, anchorY2;
	ScreenView screen;
	SoundController sound;
	HttpWorker connector;
	String gameType2 = "";
	public int playerCount;
	public short[][] fielderData;
	public int angleOffset = 0;
	public int batX;
	public int matchType;
	int clubType = -1;
	int spin = 0;
	boolean isFast = false;
	int screenHeight = 141;
	int ballCounter2 = 0;
	int messageDelay = 10;
	int holeIndex = 0;
	public int ballPhase;
	public int bounceCount;
	public int bodyState;
	public int aimZone = -1;
	public int overRuns;
	int bonusPoints;
	boolean active;
	boolean dualPanel = false;
	public int bowlerIndex2;
	public int[][] batStats = new int[15][14];
	public int[][] batNames = new int[15][18];
	public int[][] bowlStats = new int[15][14];
	public int[][] altSlotValues = new int[15][18];
	public int fixtureWinner;
	public byte batterSpriteIndex;
	public byte bowlerSpriteIndex;
	public byte activeSide;
	public Graphics graphics;
	public int[][] bracketPlayers = new int[10][19];
	int ballX2 = 0, ballY2 = 0, buttonX = 130, buttonY = 210, buttonWidth = 160, buttonHeight = 95, ballHeight = 0, dragY = 10, dragLimit = 10, curveAngle = 0, angleStep = 0, offsetA = 0;
	int activeButton = -1;
	int bounds, batX2, batY2, aimX, aimY, fieldMode = 0, bonus = 0, aimCell, aimCount = 0, level = 1;
	public int fadeAmount;
	public boolean ballMoving;
	public int alpha, alpha2;
	int animIndex = 0, animStart, arcX = 300, aimAngle = 300, arcZ = 300, arcLen = 71;
	int driftX, driftY;
	int shotTarget = -1, gameStep = 0;
	boolean caught;
	int currentSlot = -1, stepX = 0, overDelta = 0, runDelta = 0, extraDelta = 0;
	boolean inRange = false;
	int commentaryDelay = 0, bounceCycle = 90;
	boolean dropped = false;
	int catchTimer = 10, ballSpeed2 = 0, distance = 0, dropOffset = 30, distance2 = 0, hintPosition = 0, actionTimer = 0;
	public static int cameraX = 0, cameraY2 = 0;
    
	private void updateMode() {
		int loz;
		switch (fieldMode) {
			case 0:
				if (activeSide == 0) {
	                if (fadeAmount > 25) {
	                    ballMoving = true;
	                    simulateKey((byte)21);
	                } else {
	                    ++fadeAmount;
	                }
	            }
				if ((this.screen.isLeftPressed() || this.screen.isLeftAltPressed()) && this.activeSide == 1
						|| animStart != 0 && activeSide == 0 && !isRightCourse()) {
					animStart = 0;
					aimSprite.setAnimation(8);
					this.screen.refreshView(54);
				}
				if ((this.screen.isRightPressed() || this.screen.isRightAltPressed()) && this.activeSide == 1
						|| animStart != 1 && activeSide == 0 && isRightCourse()) {
					animStart = 1;
					aimSprite.setAnimation(9);
					this.screen.refreshView(58);
				}
				if ((this.screen.isFirePressed() || this.screen.isFireAltPressed())
						&& (ballMoving == true || this.activeSide == 1)) {
					level = bracketPlayers[activeSlot][11];
					if (level == 2 && isBonusHole()) {
						level = 3;
					} else if (level == 3 && isBonusHole()) {
						level = 2;
					}
					this.lastCommand = -1;
					ballCounter2 = 0;
					actionTimer = 0;
					aimSprite.setAnimation(6);
					setState(1,-1);
					resetInnings();
					updateSlots();
					this.screen.refreshView(58);
				}
				break;
			case 1:
				if (activeSide == 0) {
					if (fadeAmount == 25) {
						aimCell = selectEncounter(animStart);
						aimCount = aimCell;
						aimX = 135 + 10 * (aimCell % 6);
						aimY = 70 + 10 * (aimCell / 6);
						if(level<2){
							aimCell=cellIndex(aimX, aimY);
							aimX=135+10*(aimCell%6);
						    aimY=70+10*(aimCell/6);
						}
						ballMoving = true;
						simulateKey((byte)21);
					}
					++fadeAmount;
				}
				if (activeSide == 1) {
					if (this.screen.isLeftPressed() || this.screen.isLeftAltPressed()) {
						aimX--;
					}
					if (this.screen.isRightPressed() || this.screen.isRightAltPressed()) {
						aimX++;
					}
					if (this.screen.isUpPressed() || this.screen.isUpAltPressed()) {
						aimY--;
					}
					if (this.screen.isDownPressed() || this.screen.isDownAltPressed()) {
						aimY++;
					}
					if (aimX < 130) {
						aimX = 130;
					} else if (aimX > 189) {
						aimX = 189;
					}
					if (aimY < 65) {
						aimY = 65;
					} else if (aimY > 104) {
						aimY = 104;
					}
				}
				if ((this.screen.isFirePressed() || this.screen.isFireAltPressed())
						&& (ballMoving == true || this.activeSide == 1)) {
					aimCell = cellIndex(aimX, aimY);
					actionTimer = 0;
					setState(2,-1);
					setGameStep(0);
					animIndex = -100;
					shotTarget = -1;
					resetInnings();
					this.screen.refreshAll();
				}
				break;
			case 2:
				int animValue = bannerPlayers[0].getCurrentFrame();
				if (activeSide == 0) {
					if (animValue == 19) {
						if (level <= 1) {
							animIndex = 20 - dragY;
						} else {
							animIndex = 25 - dragY;
						}
					}
					
					if (animValue == animIndex) {
						ballMoving = true;
						simulateKey((byte)21);
					} 
					else {
						++fadeAmount;
					}
				}
				if ((this.screen.isFirePressed() || this.screen.isFireAltPressed())&& (ballMoving == true || this.activeSide == 1)) {
					animIndex = animValue - (animValue / 10) * ((animValue % 10) * 2);
					if (level <= 1) {
						dragY = 20 - animIndex;
					} else {
						dragY = 25 - animIndex;
					}
					dragLimit = dragY;
					actionTimer = 0;
					animIndex = -100;
					setState(3,-1);
					resetInnings();
					this.screen.refreshAll();
				}
				break;
			case 3:
				int value = bannerPlayers[1].getCurrentFrame();
				if (activeSide == 0) {
					if (value == 17) {
						animIndex = 5 + bonus / 5;
					}
					if (value == animIndex) {
						ballMoving = true;
						simulateKey((byte)21);
					}
				}
				if ((this.screen.isFirePressed() || this.screen.isFireAltPressed())&& (ballMoving == true || this.activeSide == 1)) {
					bonus = (value - (value / 11) * ((value - 10) * 2)) * 5 - 25;
					if (animStart == 0) {
						batX2 = 110;
					} else {
						batX2 = 210;
					}
					batY2 = 264;
					if (level >= 2){
						setState(4,0);
					}
					else{
						setState(4,1);
					}
					setBodyState(1, 1);
					resetInnings();
					this.screen.refreshAll();
				}
				break;
			case 4:
				if(ballSprite2.getFrameIndex()==16){
				if (isRightCourse()) {
					aimCell += spin;
					isFast = true;
					loz = aimCell - spin;
					if (aimCell < ((loz / 6) * 6)
							|| aimCell > ((loz / 6) * 6 + 5)) {
						aimCell -= spin;
						isFast = false;
					}
				} else {
					aimCell -= spin;
					isFast = true;
					loz = aimCell + spin;
					if (aimCell < ((loz / 6) * 6)
							|| aimCell > ((loz / 6) * 6 + 5)) {
						aimCell += spin;
						isFast = false;
					}
				}
				aimSprite.setAnimation(0);
				setState(5,-1);
				setGameStep(1);
				if (mode == 0) {
					if (level <= 1) {
						if (dragY < 12) {
							setSideState(10,6);
							finished = true;
							flagQ = true;
						}
					} else if (level >= 2) {
						if (dragY < 17) {							
							setSideState(10,6);
							finished = true;
							this.flagQ = true;
						}
					}
				}
				holeIndex = lookupCourseValue(aimCell, bonus);
				}
				break;
		}

	}

	private void resetBall2(int error) {
		System.out.println("resetBall(" + error + ")");
		catchTimer = 10;
		messageDelay = 10;
		dropped = false;
		clubType = -1;
		aimX = 160;
		aimY = 95;
		this.activeButton = -1;
		ballY2 = 0;
		ballX2 = 0;
		driftY = 0;
		driftX = 0;
		setGameStep(0);
		aimSprite.setAnimation(8);
		ballHeight = 0;
		dragY = 20;
		dragLimit = 20;
		ballPhase = anchorX2;
		bounceCount = anchorY2;
		setBodyState(0, 0);
		setHighlight(0, 0);
		spin = 0;
		isFast = false;
		loadText(0, 28);
		if (!flagQ) {
			setState(0,-1);
			setSideState(8,0);
		}
		if (flagQ == true) {
			if (active && ballsBowled2 >= bonusPoints) {
				if (activeSide == 0) {
					fixtureWinner = 0;
					setCounters(0,bonusPoints - 1,bowlerIndex2,bowlerSpriteIndex);
					setCounters(1,ballsBowled2, ((ballsPerOver * 6) + balls),batterSpriteIndex);
				} else if (activeSide == 1) {
					fixtureWinner = 1;
					setCounters(0,bonusPoints - 1,bowlerIndex2,batterSpriteIndex);
					setCounters(1,ballsBowled2, ((ballsPerOver * 6) + balls),bowlerSpriteIndex);

				}
			}
			setSideState(6,3);
		}
		caught = false;
		angleStep = 0;
		if (level >= 2) {
			bannerPlayers[0].setAnimation(5);
		} else {
			bannerPlayers[0].setAnimation(4);
		}
		bannerPlayers[1].setAnimation(3);
		for (int ix = 0; ix < playerCount; ix++) { // Reset Sprites
			if (fielderData[ix][4] == 0) {
				fielderData[ix][2] = 0;
				fielderData[ix][3] = 1;
			}
			if (fielderData[ix][4] == 2) {
				fielderData[ix][2] = 4;
				fielderData[ix][3] = 1;
			}
			fielderSprites[ix].setAnimation(fielderData[ix][2]);
		}
		distance2 = 0;
		if (balls > 0) {
			dualPanel = false;
		}
		if (this.mode == 0) {
			syncMatch(1,11);
		}
	}

	public void drawBall() {                                 
		 aimSprite.setAngle(angleOffset);
		if (animStart == 0) {
	         alpha = 65;
	      } 
	      else
	         alpha = 255;
	      if (this.activeSide == 0 && this.fieldMode == 0) {
	         return;
	      }
	      aimSprite.setX(alpha);
	      aimSprite.setY(alpha2);
	      aimSprite.setTransform(0);
	      aimSprite.paint(graphics);
	}

	private void drawPhase2(Graphics graphics) {
		if(fieldMode==2 || fieldMode==3)
			drawMeter(graphics);
		switch (fieldMode) {
		    case 0: drawBall(); return;
			case 1: drawView(graphics); break;
			case 2:case 3:case 4: drawView(graphics); break;
			case 6:
				if (ballSprite2.getElapsed() >=ballSprite2.getDuration()- 40 && overRuns != 9) {
					if (bonus < -5 || bonus > 5) {
						setState(9,4);
					} else {
						lastCommand = 15;
						setSideState(9,2);
					}
				}
				break;
			case 8:
				if (ballSprite2.getElapsed() >= ballSprite2.getDuration() - 40) {
					if (lastCommand == 15) {
						setGameStep(15);
					} else {
						setGameStep(13);
					}
				}
				break;
				
			case 9:
				if (ballSprite2.getElapsed() >= ballSprite2.getDuration() - 40) {
					this.screen.changeScreen(21);
					finishDelivery(5);
					resetBall2(5);
				}
				break;
		}
		if (fieldMode >= 4 &&overRuns != 6) {
			ballSprite2.setAngle(angleOffset);
			if (fieldMode != 6) {
				if(isBonusHole()){
					ballSprite2.setTransform(2);
				}
				else{
				  ballSprite2.setTransform(0);
				}
			} else {
				if (animStart == 1) {
					ballSprite2.setTransform(2);
				} else {
					ballSprite2.setTransform(0);
				}
			}
			batX2 += ballSprite2.getDeltaX();
			batY2 += ballSprite2.getDeltaY();
			ballSprite2.setX(batX2 - cameraX);
			ballSprite2.setY(batY2 - cameraY2);
			ballSprite2.paint(graphics);	
		}
		return;
	}

	private void setState(int state,int anim) {
		this.fieldMode = state;
		if(anim!=-1){
		 ballSprite2.setAnimation(anim);
		 if(isBonusHole()){
				ballSprite2.setTransform(2);
			}
			else{
			  ballSprite2.setTransform(0);
			}
		}
		if (state == 6) {
			sound.playSound((byte)2);
		}
	}

	private int cellIndex(int px, int py) {
		int xxx = -1, id = -1;
		int side;
		if (isRightCourse())
			side = 0;
		else
			side = 1;
		xxx = (py - 65) / 10;
		id = ((px - 130) / 10)+xxx*6;
		if (side == 0) {
			// mirror the column within its row
			int lox = id / 6;
			id = lox * 6 - 1 + (6 - id % 6);

		}
		return id;
	}
	
	private void addStat(int skt,int page, int ix, int value) {
		if (skt == 0) {
			if (ix != 8 && ix != 3) {
				this.batStats[page][ix] +=value;
			} else {
				this.batStats[page][ix] = value;
			}
		} else if (skt == 1) {
			if (ix == 8 || ix == 3) {
				this.bowlStats[page][ix] = value;
			} else {
				this.bowlStats[page][ix] +=value;
			}
		}
	}
	
	private void sendSkills() {
		String skills = "";
		int cp=0;
		for (int dz = 0; dz < 11; dz++) {
			if (batStats[dz][1] > 0 || batStats[dz][3] >= 11 || batStats[dz][11] > 0) {
				if(batStats[dz][9]<=0)
					skills += "$"+batNames[batStats[dz][0]][0]+"~" + batStats[dz][1]+ "~" + batStats[dz][11]+ "~0";
				else
					skills += "$"+batNames[batStats[dz][0]][0]+"~" + batStats[dz][1]+ "~" + batStats[dz][11]+ "~"+ ((batStats[dz][10] * 6) / batStats[dz][9]);
				cp +=1;
			}
			if (bowlStats[dz][1] > 0 || bowlStats[dz][3] >= 11 || bowlStats[dz][11] > 0) {
				if(bowlStats[dz][9]<=0)
					skills += "$"+altSlotValues[bowlStats[dz][0]][0]+"~" + bowlStats[dz][1]+ "~" + bowlStats[dz][11]+ "~0";
				else
				skills += "$"+altSlotValues[bowlStats[dz][0]][0]+"~" + bowlStats[dz][1]+ "~" + bowlStats[dz][11]+ "~"+ ((bowlStats[dz][10] * 6) / bowlStats[dz][9]);
				cp += 1;
			}
		}
		String params="";
		params += "str=" + cp+ skills + "$";
		String url = "http://www.studio.example/fb/cricket_j2me/updatePlayerSkills.jsp?" + params + "&type="+ gameType2;
		connector.enqueue(url,37);
	}

	private void stepPhase(Graphics graphics) {
		switch (gameStep) {
			case 0: return;
			case 1: {
				stepX = (buttonWidth - buttonX) / dragLimit;
				overDelta = (buttonHeight - buttonY) / dragLimit;
				ballX2 += stepX;
				ballY2 += overDelta;
				int xb1 = arcLen / dragLimit;
				if (curveAngle < dragY) {
					ballHeight -= xb1;
				} else {
					int y = (curveAngle - dragY) * (90 / dragY);
					int xb2 = y - (y / 90) * ((y % 90) * 2);
					if (xb2 >= 0 && xb2 < 90) {
						ballHeight = (cumulativeWeights[xb2] >> 8) * 2;
					} else if (activeButton == -1) {
						setGameStep(4);
					}
					if (ballY2 - ballHeight < 56 && bodyState == 1) {
						if (ballX2 >= ballPhase - 30 && ballX2 <= ballPhase + 30) {
							setBodyState(2,2);
						} else {
							setBodyState(2,27);
						}
					}
				}
				int r = (buttonWidth - buttonX - driftX) % dragY;
				int x = (buttonHeight - buttonY - driftY) % dragY;
				if (r < 0) {
					driftX--;
					ballX2--;
				} else if (r > 0) {
					driftX++;
					ballX2++;
				}
				if (x < 0) {
					driftY--;
					ballY2--;
				} else if (x > 0) {
					driftY++;
					ballY2++;
				}
				if (curveAngle == dragY - 1) {
					driftY = 0;
					driftX = 0;
					arcLen = 55;
					buttonX = buttonWidth;
					buttonWidth += bonus * 2;
				}
				int loz = (this.buttonHeight - (baseY - weightByIndex[holeIndex])) / ((100 / dragLimit) - overDelta);
				int lox = (this.buttonHeight - 30) / ((100 / dragLimit) - overDelta);
				int lux = 40;
				for (int uz = 0; uz < costTable[holeIndex].length - 1; uz++) {
					lux += costTable[holeIndex][uz];
				}
				int adx = lux / 40;
				runDelta = dragY + loz - (adx + curveAngle);
				int sim = transitionMatrixA[getHealthBand()][getPartyBand()];
				int yip = sim + 8;
				if (activeSide == 0 && ((screen.isFirePressed() || screen.isFireAltPressed())) && this.matchType!=1 && this.matchType!=2) {
					clubType = updateCursor(yip, sim, runDelta);
					setHighlight(1,holeIndex);
					screen.refreshAll();
				}
				if (activeSide == 1 && (runDelta == 0 && matchType!=1)) {
					if (runDelta <= (0 + (yip / 2)) && runDelta >= (0 - ((yip / 2) + yip % 2 - 1))) {
						extraDelta = runDelta;
						inRange = true;
					} else {
						extraDelta = 0;
						inRange = false;
					}
					
					clubType = rollOutcome(getHealthBand(), getPartyBand());
					if (clubType == 17) {
						catchTimer = randomBetween(0,9);
					}
					setHighlight(1,holeIndex);
				}
				if (catchTimer > 5 && (runDelta + adx) >= -1 && (runDelta + adx) <= 1 && this.inRange && isFast && this.holeIndex != 15 && !this.ballHit && !dropped) {
					inRange = false;
					isFast = false;
					if (clubType == 6) {
						commentaryDelay = 0;
					} else {
						commentaryDelay = ballHeight;
					}
					chooseHole();
					setGameStep(2);
				} 
				else if (curveAngle > ((dragY + lox) >> 1) && !inRange) {
					if (!dropped) 
						dropped = hitsTarget();
					if (dropped)
						setGameStep(14);
				}
				graphics.setColor(0);
				if((dragY+lox-curveAngle)>=0){
				graphics.fillRect(ballX2-2, ballY2-2, 2, 2);
			    drawAimSprite(graphics, ballX2, ballY2 - ballHeight);
				}
				if(dragY + lox - curveAngle==0 && this.gameStep==1 && mode == 0){
					if(isRightCourse()){
							if ((ballX2 > 190 || ((batX - ballX2 > 10) && ((bounds - ballX2) > 10))) && !finished) {
								ballHit = true;
								this.handleStep(7);
								setSideState(0,5);
							}
						
					}
					else if ((ballX2 < 130 || (ballX2 - batX > 10 && (ballX2 - (bounds + 27) > 10))) && !finished) {
						ballHit = true;
						this.handleStep(7);
						setSideState(0,5);
					}
				}
				curveAngle++;

				break;
			}
			case 2:
				ballX2 += offsetByAngleX(dragY, arcX);
				ballY2 += offsetByAngleY(dragY, arcX);
				if (curveAngle * 4 < 85) {
					if (clubType >= 6) {
						commentaryDelay = ballHeight;
						commentaryDelay += curveAngle * 6;
					} else {
						commentaryDelay = ballHeight;
						commentaryDelay += curveAngle * 6;
					}
					graphics.setColor(0);
					graphics.fillRect(ballX2-2, ballY2-2, 2, 2);
					drawAimSprite(graphics, ballX2, ballY2 - commentaryDelay - 1);
				}
				if (this.screen.SCREEN==21 && (ballX2 < dragY || ballX2 > 320 - dragY || ballY2 < dragY || ballY2 > 240 - dragY)) {
					caught = true;
					ballX2 = 726 + ballY2 * 100 / 240 * 208 / 100;
					ballY2 = 311 + ballX2 * 100 / 320 * 42 / 100;
					updateCamera();
					screen.refreshAll();
				}
				curveAngle++;
				break;
			case 9:
				stepX = offsetByAngleX(offsetA, arcZ);
				overDelta = offsetByAngleY(offsetA, arcZ);
				offsetA += dragY;
				int xib=curveAngle*angleStep;
				int xp=xib-(xib/90)*((xib% 90)*2);
				ballX2 =buttonX + stepX;
				ballY2 = buttonY + overDelta;
				if(bodyState!=7 && offsetA >(distance2-24*dragY) && aimZone<4){
					   setBodyState(7, 9+aimZone*3);
				}
				if(xib>=180){
					xp=0;
					curveAngle=0;
					dropOffset=0;
				}
				if(dropOffset>0){
					dropOffset--;
				}
				ballHeight=cumulativeWeights[xp]>>8;
				if(bodyState!=8 && bodyState!=9 && distance2<offsetA){
					if(ballCounter2%screenHeight==0)
						setBodyState(8, 10+aimZone*3);
					else
						setBodyState(9, 11+aimZone*3);
					setGameStep(0);
				}
				graphics.setColor(0);
				graphics.fillRect(ballX2-cameraX, ballY2-cameraY2, 2, 2);
				drawAimSprite(graphics, ballX2-cameraX, ballY2-ballHeight-dropOffset-cameraY2);
				curveAngle++;
				break;
			case 10: {
				stepX = offsetByAngleX(offsetA, aimAngle);
				overDelta = offsetByAngleY(offsetA, aimAngle);
				if (offsetA < ballSpeed2 || clubType == 4 || clubType == 6) {
					offsetA += dragY;
				}
				ballX2 = 770 + stepX;
				ballY2 = 311 + overDelta;
				int wix2 = 0;
				if (curveAngle / bounceCycle % 2 == 0) {
					wix2 = curveAngle % bounceCycle;
				} else {
					wix2 = bounceCycle
							- curveAngle % bounceCycle
							* ((curveAngle / bounceCycle) % 2);
				}

				if (clubType != 6 && clubType != 17) {
					if (curveAngle > 180) {
						curveAngle++;
						bounceCycle = 5;
						if (curveAngle / bounceCycle % 2 == 0) {
							ballHeight++;
						} else if (ballHeight > 1) {
							ballHeight--;
						}
					} else {
						curveAngle += (180 / ((distance * 50 / 100) / dragY));
						ballHeight=cumulativeWeights[wix2]>>8;
						
					}
				} else {
					if (clubType == 17) {
						ballHeight=(cumulativeWeights[wix2]>>8)*2 + (curveAngle/10);
					} else {
						ballHeight=(cumulativeWeights[wix2]>>8)*2;
					}
					int stepLen = ((180-hintPosition) / (distance / dragY));
					if (stepLen == 1) {
						stepLen = 2;
					}
					if (curveAngle >= ((180 - hintPosition) - (((distance / dragY) - 90) << 1))) {
						stepLen = ((180-hintPosition) / (distance / dragY));
					}
					curveAngle += stepLen;
				}
				graphics.setColor(0);
				graphics.fillRect(ballX2-cameraX, ballY2-cameraY2, 2, 2);
				drawAimSprite(graphics, ballX2-cameraX, ballY2-ballHeight-cameraY2);
				int distUmp = (square(ballX2+11-843) * 1000 / square(843));
				int distUmp2 = (square(ballY2-212-187) * 1000 / square(187));
				if ((distUmp + distUmp2) > 1000 && clubType == 4) {
					if (currentSlot != -1) {
						setSlotSprite(currentSlot,0,anchorOffset(bowlingStats[currentSlot][3]));
					}
					currentSlot = -1;
					setGameStep(6);
				}
				if ((distUmp + distUmp2) > 1000 && clubType == 6) {
					if (currentSlot != -1) {
						setSlotSprite(currentSlot,0,anchorOffset(bowlingStats[currentSlot][3]));
					}
					currentSlot = -1;					
					if(curveAngle>170)
						setGameStep(5);
				}
				break;
			}
			case 14: {
				graphics.setColor(0);
				graphics.fillRect(ballX2-2, ballY2-2, 2, 2);
				drawAimSprite(graphics, ballX2, ballY2 - ballHeight);
				int cellId = cellIndex(aimX, aimY);
				int sr = cellId - ((cellId / 6) * 6);
				if (!finished && !this.flagQ && aimCount<18 && ((sr == 2 || sr == 3)) && this.fieldMode!=6){
					setGameStep(18);
					setState(6,2);
					setBodyState(5,5);
				}
				else
					setGameStep(18);		
				break;
			}
			case 18: {
				graphics.setColor(0);
				graphics.fillRect(ballX2-2, ballY2-2, 2, 2);
				drawAimSprite(graphics, ballX2, ballY2 - ballHeight);
				int wix = 0;
				if (curveAngle / bounceCycle % 2 == 0) {
					wix = curveAngle % bounceCycle;
				} else {
					wix = bounceCycle
							- curveAngle % bounceCycle
							* ((curveAngle / bounceCycle) % 2);
				}
				if(curveAngle>0)
					ballHeight=cumulativeWeights[wix]>>8;
				curveAngle += 4;
				if (curveAngle % (bounceCycle * 2) < 4 && bounceCycle > 4) {
					bounceCycle = bounceCycle / 4;
				}
				if (bounceCycle <= 5) {
					setGameStep(0);
					if (fieldMode != 6 && fieldMode != 8 && fieldMode != 9) {
						this.screen.changeScreen(21);
						finishDelivery(6);
						resetBall2(6);
					}
				}
				break;
			}
		}
	}
}

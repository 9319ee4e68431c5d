import javax.microedition.lcdui.Image;

public class CricketGame extends BaseCanvas implements Constants,
		SoundTable {

	public int mode = -1;
	public int[][] scoreTable = new int[70][2];
	SpriteSheet ballSprite;
	SpriteSheet backgroundSheet;
	SpriteSheet imageBankC;
	public int[][] playerStats = new int[27][7];
	public int frameCount;
	int baseX;
	int baseY;
	int fielderIndex;
	int batterRuns;
	int boundX1;
	int boundY1;
	int boundX2;
	int ballSpeed;
	int anchorX1;
	int anchorY1;
	int anchorX2;
	int anchorY2;
	boolean isFirstInnings;
	boolean fullList;
	ScreenView screen;
	Connector connector;
	public int batX;
	public int batY;
	public int ballX;
	public int ballY;
	public int ballPhase;
	public int bounceCount;
	public int fielderX;
	public int fielderY;
	public int inningsRuns;
	public int keeperY;
	int batterStyle;
	int bowlerStyle;
	boolean flagSeven;
	long deadlineMillis = -1L;
	int bestScore = -1;
	String errorText = "";
	Image avatarImage;
	public boolean challengeSent;
	public boolean compactMode;
	boolean captainPicked;
	public String[][] slotNames = new String[15][1];
	int baseFrame = 1;
	int pickIndexA = 41;
	public byte batterSpriteIndex;
	public byte bowlerSpriteIndex;
	public byte activeSide;
	public byte byteSlotSeed;
	public short[][] itemStats;
	public String[][] playerNames;
	int loadStage = 1;
	int menuFocus = -1;
	int keyThreshold = -100;
	int keyRepeat = 0;
	int pendingX;
	int pendingY;
	int touchX;
	int touchY;
	public int ballStartX;
	public int ballStartY;
	public int ballEndX;
	public int ballEndY;
	int bounds;
	int buttonOffset;
	DrawLayer screenLayerA;
	DrawLayer musicManager;
	public int responseCode;
	public int contentLength;
	public boolean responseReady;
	public byte[] responseBytes;
	public String responseText;
	private byte[] rawResponse;
	boolean inviteSent;
	String dialogTitle;
	int counter2;
	int lastRequestType = -1;
	boolean needsScores = true;
	int dialogCount = 0;
	private String[][] dialogLabels = new String[11][4];
	private byte colKey = 1;
	private byte colValue = 2;
	private byte colLabel = 3;
	String[][] menuLabels;
	String[][] menuTitles;
	String[] headersA;
	String[] extraRow;
	int countA;
	int countB;
	String[] countryNames = new String[7];
	int countryIndex = -1;
	boolean challengeSet;
	boolean flagTextMode;
	boolean flagPending;
	boolean responseReceived;
	public Image backdropImage;
	ImageDownloader resources;
	boolean fbConnected;
	boolean flagOk;
	String fbUserId;
	public int dataSelect = -1;
	int dataSlot = -1;
	boolean drawn;
	String achievements;
	String dataTitle;

	public void dispatchCommand(int importance, int cmdId, int mode) {

		if (this.keyRepeat == 0) {
			if (importance == 52) {
				this.ballX = cmdId;
				this.fielderIndex = cmdId;
				this.ballY = mode;
				this.batterRuns = mode;
				return;
			} else if (importance == 58) {
				touchX = cmdId;
				touchY = mode;
				this.screenLayerA.draw(this.ballSprite.getFrame(0), cmdId, mode, 0);
				((BaseCanvas) this).randomInt(16);
				return;
			} else if (importance == 62) {
				this.batX = cmdId;
				this.baseX = cmdId;
				this.batY = mode;
				this.baseY = mode;
				return;
			} else if (importance == 68) {
				this.addPoint((short) cmdId, (short) mode, (short) 3, (byte) 1, 1, (byte) 1);

				return;
			} else if (importance == 70) {
				this.bounds = cmdId;
				this.buttonOffset = mode;
				this.addPoint((short) cmdId, (short) mode, (short) 0, (byte) 1, 0, (byte) 1);

				return;
			} else if (importance == 74) {
				this.fielderX = cmdId;
				this.fielderY = mode;

				return;
			} else if (importance == 78) {
				this.ballPhase = cmdId;
				this.bounceCount = mode;
				this.anchorX2 = this.ballPhase;
				this.anchorY2 = this.bounceCount;
				return;
			}
			return;
		}
		if (this.keyRepeat == 1) {
			// commands 0..26 each register a new player entry at the given position
			for (int arrPtr = 0; arrPtr <= 26; ++arrPtr) {
				if (importance == arrPtr) {
					this.playerStats[this.frameCount][0] = (short) ((BaseCanvas) this).randomInt(16);
					this.playerStats[this.frameCount][3] = (short) ((BaseCanvas) this).randomInt(16);
					this.playerStats[this.frameCount][1] = cmdId;
					this.playerStats[this.frameCount][2] = mode;
					this.playerStats[this.frameCount][4] = cmdId;
					this.playerStats[this.frameCount][5] = mode;
					this.playerStats[this.frameCount][6] = this.playerStats[this.frameCount][0];
					++this.frameCount;
					return;
				}
			}

			if (importance == 32) {
				this.musicManager.draw(this.imageBankC.getFrame(0), cmdId, mode, 0);
				return;
			} else if (importance == 33) {
				this.musicManager.draw(this.imageBankC.getFrame(1), cmdId, mode, 0);
				return;
			} else if (importance == 34) {
				this.musicManager.draw(this.imageBankC.getFrame(2), cmdId, mode, 0);
				return;
			} else if (importance == 35) {
				this.musicManager.draw(this.imageBankC.getFrame(3), cmdId, mode, 0);
				return;
			} else if (importance == 46) {
				this.musicManager.draw(this.backgroundSheet.getFrame(11), cmdId, mode, 0);
				return;
			} else if (importance == 47) {
				this.musicManager.draw(this.backgroundSheet.getFrame(12), cmdId, mode, 0);
				return;
			} else if (importance == 48) {
				this.ballStartX = cmdId;
				this.ballStartY = mode;
				return;
			} else if (importance == 49) {
				this.ballEndX = cmdId;
				this.ballEndY = mode;
				return;
			} else if (importance == 50) {
				this.musicManager.draw(this.backgroundSheet.getFrame(23), cmdId, mode, 0);
				return;
			} else if (importance == 51) {
				this.musicManager.draw(this.backgroundSheet.getFrame(24), cmdId, mode, 0);
				return;
			} else if (importance == 57) {
				this.boundX2 = cmdId;
				this.ballSpeed = mode;

				return;
			} else if (importance == 59) {
				this.pendingX = cmdId;
				this.pendingY = mode;
				this.musicManager.draw(this.ballSprite.getFrame(1), cmdId, mode, 0);
				return;
			} else if (importance == 67) {
				this.boundX1 = cmdId;
				this.boundY1 = mode;

				return;
			} else if (importance == 69) {
				this.addPoint((short) cmdId, (short) mode, (short) 4, (byte) 1, 3, (byte) 1);
				return;
			} else if (importance == 71) {
				this.addPoint((short) cmdId, (short) mode, (short) 4, (byte) 1, 2, (byte) 1);
				return;
			} else if (importance == 72) {
				this.musicManager.draw(this.backgroundSheet.getFrame(21), cmdId, mode, 0);
				return;
			} else if (importance == 73) {
				this.musicManager.draw(this.backgroundSheet.getFrame(22), cmdId, mode, 0);
				return;
			} else if (importance == 75) {
				this.inningsRuns = cmdId;
				this.keeperY = mode;

				return;
			} else if (importance == 76) {
				this.musicManager.draw(this.backgroundSheet.getFrame(7), cmdId, mode, 0);
				return;
			} else if (importance == 77) {
				this.musicManager.draw(this.backgroundSheet.getFrame(8), cmdId, mode, 0);
				return;
			} else if (importance == 79) {
				this.anchorX1 = cmdId;
				this.anchorY1 = mode;

				return;
			} else if (importance == 80) {
				this.musicManager.draw(this.backgroundSheet.getFrame(2), cmdId, mode, 0);
				return;
			} else if (importance == 81) {
				this.musicManager.draw(this.backgroundSheet.getFrame(9), cmdId, mode, 0);
				return;
			} else if (importance == 82) {
				this.musicManager.draw(this.backgroundSheet.getFrame(10), cmdId, mode, 0);
				return;
			} else if (importance == 83) {
				this.musicManager.draw(this.backgroundSheet.getFrame(0), cmdId, mode, 0);
				return;
			} else if (importance == 84) {
				this.musicManager.draw(this.backgroundSheet.getFrame(1), cmdId, mode, 0);
				return;
			} else if (importance == 87) {
				this.musicManager.draw(this.backgroundSheet.getFrame(3), cmdId, mode, 0);
				return;
			} else if (importance == 88) {
				this.musicManager.draw(this.backgroundSheet.getFrame(4), cmdId, mode, 0);
				return;
			}
		}
	}

	/**
	 * Sends a request for the given URL and remembers the request type;
	 * on failure the response code is set to -1.
	 */
	public void openUrl(String url) {
		try {
			((BaseCanvas) this).sendRequest(url, null);
			this.lastRequestType = this.dataSelect;
		} catch (Exception ue) {

			this.responseCode = -1;

		}
	}

	public void onResponse(int code, byte[] bytes) {
		try {
			this.responseReceived = true;
			this.responseCode = code;
			this.responseBytes = bytes;
			this.responseReady = true;
			this.contentLength = ((BaseCanvas) this).getContentLength();
			this.rawResponse = bytes;

			if (code == -404 || code == -9) {
				if (this.dataSelect == 29 || this.dataSelect == 26) {

					this.syncProfileCode(0);
					this.connector.enqueue(this.dataTitle, 29);
				} else if (this.dataSelect == 36) {
					this.syncPlayerName((byte) 0);
					this.connector.enqueue(this.achievements, 36);
				}

			}
			if (bytes != null) {
				int i = Math.min(this.contentLength, bytes.length);
				this.responseText = new String(bytes, 0, i);

				this.responseText = this.responseText.trim();

			}

			String contentString;
			if (this.menuFocus != -1) {
				if (code == 200 && bytes != null) {
					contentString = new String(bytes);
					if (contentString != null) {
						int i = 0;
						switch (this.menuFocus) {
							case 1:

								if (contentString.startsWith("OK")) {

									this.loadStage = 2;
									i = contentString.indexOf("$", contentString.indexOf("Success"));

									this.screen.tadkaId = new StringBuffer("T_")
											.append(contentString.substring(i + 1, contentString.length()).trim()).toString();
									if (this.screen.previousScreen == 46) {
										this.screen.playerName = this.screen.extraText;
										this.screen.secondaryName = this.screen.tempText;
										this.saveAppString((byte) 9,
												this.screen.playerName);
									}
									this.screen.SCREEN = 45;
								} else {

									this.loadStage = 3;
									this.screen.SCREEN = 45;
								}

								break;
							case 5:
								if (contentString.trim().startsWith("OK")) {
									i = contentString.indexOf("$");

									if (i != -1) {
										int j = contentString.indexOf("$", i + 1);
										this.screen.playerName = contentString.substring(i + 1, j);
										this.screen.secondaryName = contentString.substring(j + 1, contentString.indexOf("$", j + 1));

										this.saveAppString((byte) 9, this.screen.playerName);
									}
									this.loadStage = 7;
								} else if (contentString.indexOf("NOK$USERALREADYPRESENT") != -1) {

									this.loadStage = 8;
									this.screen.SCREEN = 45;

								} else {

									this.loadStage = 6;
									this.screen.SCREEN = 45;
								}

								break;

						}
					}

					this.menuFocus = -1;
				} else {

					this.loadStage = 9;
					return;
				}
			}
			switch (this.dataSelect) {
				case 0: {
					this.fbUserId = parseTildeField(this.responseText);

					if (this.fbUserId == null) {

						this.fbConnected = false;

						return;
					}

					if (!this.screen.isError) {
						contentString = new StringBuffer("http://games.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=").append(this.fbUserId).append("&type=41").toString();
						connector.enqueue(contentString, 33);
					}
					this.fbConnected = true;

					if (this.mode == 2) {
						this.backdropImage = null;

						this.screen.stateTimer = 0;
						this.responseText = null;
						this.dataSelect = 24;

						this.requestPage(this.dataSelect, 0, 12);
						this.screen.changeScreen(62);

					} else {
						if (!this.screen.isError) {

							try {
								this.screen.stateTimer = 0;
								this.dataSelect = 18;
								this.screen.changeScreen(20);

							} catch (Exception e) {
							}
						} else if (this.screen.isError) {
							this.responseText = null;
							this.screen.stateTimer = 0;
							this.dataSelect = 33;
							this.openUrl(new StringBuffer(
									"http://games.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=")
									.append(this.fbUserId).append("&type=41")
									.toString());
							this.screen.changeScreen(20);
						}
					}

					break;
				}
				case 1: {

					this.screen.changeScreen(20);
				}
				break;
				case 2: {


				}
				break;
				case 3: {
					System.out.println(new StringBuffer(
							"contentString REQUEST_TYPE_GET_CRICKET_DATA ")
							.append(this.responseText).toString());



					this.screen.parseRoster(this.responseText.trim());

					for (int i = 0; i < 15; i++) {
						if (i < 5) {
							this.slotNames[i][0] = this.getText(192);
						}
						if (i == 5) {
							this.slotNames[i][0] = this.getText(191);
						}
						if (i == 6) {
							this.slotNames[i][0] = this.getText(194);
						}
						if (i > 6 && i < 11) {
							this.slotNames[i][0] = this.getText(193);
						}
						if (i >= 11) {
							this.slotNames[i][0] = this.getText(195);
						}

					}



				}
				break;
				case 4:

				case 8: {


					if (this.screen.requestSent == 1) {

						this.screen.profileData = this.responseText.trim();
						this.screen.requestSent = 0;
					} else {
						this.screen.parseRoster(this.responseText.trim());
					}
				}
				break;
				case 6: {

					this.parseRows(this.responseText.trim());
				}
				break;

				case 7: {


					if (this.responseText.trim().equals("0")) {
						this.flagSeven = false;

					} else {
						this.flagSeven = true;

					}
				}
				break;
				case 10: {

					if (this.responseText.trim().equals("0")) {
						this.flagOk = true;
					} else {
						this.flagOk = false;
					}
				}
				break;
				case 11: {


					if (this.flagPending) {
						this.flagPending = false;
					}
					this.loadRows(this.responseText.trim());
				}
				break;
				case 12: {

					if (this.flagTextMode) {
						this.flagTextMode = false;
					}
					this.dialogTitle = this.responseText.trim();
					this.applyResponse(this.responseText.trim());
					this.captainPicked = false;
				}
				break;

				case 13: {


					if (this.responseText.trim().startsWith("0")) {
						break;
					}
					this.loadRows(this.responseText.trim());
				}
				break;
				case 14: {

					if (this.responseText.trim().startsWith("0")) {

						this.screen.offlineMode = false;

					} else {
						this.screen.offlineMode = true;
					}

				}
					break;

				case 16: {


					if (this.responseText.trim().startsWith("0")) {

						this.inviteSent = true;
						this.challengeSet = false;
					} else {

						this.inviteSent = false;
						this.challengeSet = true;
					}

				}
				break;
				case 18: {

				}

				break;
				case 19:
				break;
				case 20:

				case 37: {

					try {
						this.dialogTitle = this.responseText.trim();

						int i = this.parseCount(this.dialogTitle);

						if (i > 0) {

							this.dataSlot = i;
						} else {
							this.dataSlot = 0;
						}

						this.loadColumns(this.dialogTitle, this.dataSlot);
						this.isFirstInnings = false;
						this.fullList = true;
						if (this.dataSlot == 0 && this.compactMode) {
							this.screen.setSoftKeys(9);
						} else {
							if (this.dataSlot == 0 && this.challengeSent) {
								this.screen.setSoftKeys(16);
							} else {
								this.screen.setSoftKeys(7);
							}
						}

						this.screen.changeScreen(55);

					} catch (Exception e) {

					}
					break;
				}
				case 23: {

					try {
						this.screen.stateTimer = 0;

						this.screen.parseConfig(this.responseText.trim());
						this.screen.changeScreen(20);

					} catch (Exception e) {

					}
					break;
				}
				case 24: {

					try {
						if (this.responseText.startsWith("Error")) {
							this.drawn = true;
						} else {
							this.loadLevel(this.responseText);
						}
					} catch (Exception e) {

					}
				}

				break;
				case 25: {


					this.parseFields(this.responseText.trim());
					this.resources.cancel();

					this.resources = new ImageDownloader(this);
					this.resources.startLoading(5, 0);
					this.counter2 = 0;
					this.bowlerStyle = randomBetween(40, 57);
					this.batterStyle = randomBetween(0, 33);
					this.pickIndexA = randomBetween(40, 57);
					if (this.pickIndexA == this.bowlerStyle) {
						++this.pickIndexA;
						if (this.pickIndexA > 57) {
							this.pickIndexA = 40;
						}
					}
					this.baseFrame = randomBetween(0, 33);
					if (this.baseFrame == this.batterStyle) {
						++this.baseFrame;
						if (this.baseFrame > 33) {
							this.baseFrame = 0;
						}
					}
					this.byteSlotSeed = (byte) this.randomBetween(0, 8);
					this.batterSpriteIndex = this.byteSlotSeed;
					this.bowlerSpriteIndex = (byte) this.randomBetween(0, 8);
					if (this.bowlerSpriteIndex == this.batterSpriteIndex) {
						++this.bowlerSpriteIndex;
						if (this.bowlerSpriteIndex > 8) {
							this.bowlerSpriteIndex = (byte) this.randomBetween(0, 7);
						}
					}

					this.loadTables(this.itemStats, this.playerNames);
					this.refreshTables(this.itemStats, this.playerNames);
					this.activeSide = 0;

					this.deadlineMillis = Long.parseLong(this.countryNames[0]);

					this.errorText = this.countryNames[1];

					this.bestScore = findLevelIndex(Integer.parseInt(
							this.countryNames[3]));
					this.backdropImage = scaleImage(this.backdropImage, 60, 60);
					if (this.avatarImage == null) {
						this.avatarImage = this.resources.placeholder;
					}
					this.avatarImage = scaleImage(this.avatarImage, 60, 60);
				}
				break;
				case 26: {

					if (this.responseText.startsWith("success")) {

						this.dataTitle = "";
						this.syncProfileCode(1);
						this.flagOk = true;
					} else {
						this.flagOk = false;
					}
					this.avatarImage = scaleImage(this.avatarImage, 60, 60);
				}
				break;
				case 27: {


					if (this.responseText.trim().startsWith("Error")) {
						break;
					}
					this.parseMenu(this.responseText.trim());
					this.screen.SCREEN = 65;
				}
				break;
				case 28: {

					this.countryIndex = Integer.parseInt(this.responseText.trim());

					this.bowlerStyle = randomBetween(40, 57);
					this.batterStyle = randomBetween(0, 33);
					this.pickIndexA = randomBetween(40, 57);
					if (this.pickIndexA == this.bowlerStyle) {
						++this.pickIndexA;
						if (this.pickIndexA > 57) {
							this.pickIndexA = 40;
						}
					}
					this.baseFrame = randomBetween(0, 33);
					if (this.baseFrame == this.batterStyle) {
						++this.baseFrame;
						if (this.baseFrame > 33) {
							this.baseFrame = 0;
						}
					}
					this.byteSlotSeed = (byte) this.randomBetween(0, 8);
					this.batterSpriteIndex = this.byteSlotSeed;
					this.bowlerSpriteIndex =
							(byte) this.randomBetween(0, 8);
					if (this.bowlerSpriteIndex == this.batterSpriteIndex) {
						++this.bowlerSpriteIndex;
						if (this.bowlerSpriteIndex > 8) {
							this.bowlerSpriteIndex = (byte) this.randomBetween(0, 7);
						}
					}

					this.loadTables(this.itemStats, this.playerNames);
					this.refreshTables(this.itemStats, this.playerNames);
					this.activeSide = 0;

				}
				break;
				case 29: {

					if (this.responseText.startsWith("success")) {
						this.dataTitle = "";
						this.syncProfileCode(1);
						this.flagOk = true;
						this.handleCommand(this.responseText.trim(), this.dataSelect);
					} else {
						this.flagOk = false;
					}


				}
				break;

				case 30: {
					this.handleCommand(this.responseText.trim(), this.dataSelect);
					}
				break;

				case 31: {

					if (this.responseText.trim().startsWith("Error") || this.responseText.trim()
							.startsWith("Exception")) {

						this.drawn = true;


						this.screen.setSoftKeys(1);

					} else {
						this.parseStandings(this.responseText.trim(), this.dataSelect);
					}
				}
				break;
				case 33: {


					this.parseScoreTable(this.responseText.trim());


				}
				break;
				case 38: {
					this.screen.changeScreen(72);
				}
				break;
				case 40: {

					if (this.responseText != null) {

						try {
							this.keyThreshold = Integer.parseInt(this.responseText
									.toString().substring(0, 1));

						} catch (Exception e) {

						}
					}
				}
				break;
				case 41: {
					if (this.responseText != null) {
						try {
							this.parseMenuItems(this.responseText.toString());

						} catch (Exception e) {

						}
					}
				}
				break;
			}
		}
		catch (Exception e) {
			return;
		}
	}




	/*
	 * Parses 70 '~'-separated values into scoreTable as (index, value) pairs.
	 */
	public synchronized void parseScoreTable(String mode) {


		this.needsScores = false;

		String score0 = mode;
		for (int i = 0; i < 70; i++) {
			String token;

			if (score0.indexOf("~") != -1) {
				token = score0.substring(0, score0.indexOf("~"));
			} else {
				token = score0;
			}
			for (int j = 0; j < 2; j++) {
				if (j == 0) {
					this.scoreTable[i][j] = i;
				} else {
					this.scoreTable[i][j] = Integer.parseInt(token);
				}


			}
			if (score0.indexOf("~") != -1) {
				score0 = score0.substring(
						score0.indexOf("~") + 1, score0.length());
			}
		}





	}

	/*
	 * Parses the row count followed by '~'-separated fields; rows end with '$',
	 * the last one with '%'.
	 */
	private void parseMenuItems( String model)
	{
		this.dialogCount = Integer.parseInt(model.substring(0, model.indexOf('~')));
		int ballNumber = model.indexOf('~', 0);

		for (int i = 0; i <= this.dialogCount; i++)
		{
			int mode = model.indexOf('~', ballNumber + 1);
			if (i == this.dialogCount) {
				this.dialogLabels[i][0] = model.substring(
						model.indexOf('%') + 1, model.indexOf('~', model.indexOf('%') + 1));
			} else {
				this.dialogLabels[i][0] = new StringBuffer().append(i + 1).toString();
			}
			this.dialogLabels[i][this.colKey] = model.substring(ballNumber + 1, mode);
			int mode1 = model.indexOf('~', mode);

			int ball1 = model.indexOf('~', mode1 + 1);

			this.dialogLabels[i][this.colValue] = model.substring(mode1 + 1,
					ball1);

			int mode2 = model.indexOf('~', ball1);
			int ball2;
			if (i + 1 == this.dialogCount) {
				ball2 = model.indexOf('%', mode2 + 1);
			} else {
				ball2 = model.indexOf('$', mode2 + 1);
			}
			this.dialogLabels[i][this.colLabel] = model.substring(mode2 + 1, ball2);

			if (i + 1 == this.dialogCount)
				ballNumber = model.indexOf('~', ball2);
			else
				ballNumber = model.indexOf('$', ball2);
		}
	}

	/*
	 * Parses two tables of up to 6 rows with 3 columns each, each followed by
	 * a 3-field row, and populates the arrays.
	 */
	public void parseStandings( String model,
							int context) {
		String mode = model.trim();


		String rawSelectorCsv = mode.substring(0,
				mode.indexOf("%"));

		mode = mode.substring(mode.indexOf("%") + 1, mode.length());

		String selectorCsv = mode.substring(0,
				mode.indexOf("$"));

		mode = mode.substring(mode.indexOf("$") + 1, mode.length());

		String selectorCountCsv = mode.substring(0,
				mode.indexOf("$"));

		String ballSelectorCsv = mode.substring(mode.indexOf("$") + 1, mode
				.indexOf("%") + 1);

		String countryCsv = mode
				.substring(mode.indexOf("%") + 1, mode.length());

		int rawSelector = Integer.parseInt(rawSelectorCsv.substring(0,
				rawSelectorCsv.indexOf("$")));



		rawSelectorCsv = rawSelectorCsv.substring(
				rawSelectorCsv.indexOf("$") + 1, rawSelectorCsv.length());

		if (rawSelector < 6) {
			this.countA = Integer
					.parseInt(rawSelector + "");
		} else {
			this.countA = 6;
		}

		this.menuLabels = new String[this.countA][3];

		for (int batsmanIndex = 0; batsmanIndex < this.countA; batsmanIndex++) {
			String runsString = rawSelectorCsv.substring(
					0, rawSelectorCsv.indexOf("$"));

			for (int teamIndex = 0; teamIndex
					< 3; teamIndex++) {

				String appendValue;
				if (runsString.indexOf("~") != -1) {
					appendValue = runsString.substring(
							0, runsString.indexOf("~"));
				} else {
					appendValue = runsString;
				}

				this.menuLabels[batsmanIndex][teamIndex] = appendValue;

				if (runsString.indexOf("~") != -1) {
					runsString = runsString.substring(
							runsString.indexOf("~") + 1, runsString.length());
				}
			}

			rawSelectorCsv = rawSelectorCsv.substring(
					rawSelectorCsv.indexOf("$") + 1, rawSelectorCsv.length());
		}

		this.headersA = new String[3];

		for (int wicketIndex = 0; wicketIndex
				< 3; wicketIndex++) {
			String wicketString = "";
			if (selectorCsv.indexOf("~") != -1) {
				wicketString = selectorCsv.substring(
						0, selectorCsv.indexOf("~"));
			} else {
				wicketString = selectorCsv;
			}
			this.headersA[wicketIndex] = wicketString;

			if (selectorCsv.indexOf("~") != -1) {
				selectorCsv = selectorCsv.substring(
						selectorCsv.indexOf("~") + 1, selectorCsv.length());
			}
		}

		if (Integer.parseInt(selectorCountCsv) < 6) {
			this.countB = Integer.parseInt(selectorCountCsv);
		} else {
			this.countB = 6;
		}

		this.menuTitles = new String[this.countB][3];

		for (int teamIndex = 0; teamIndex < this.countB;
			 teamIndex++) {

			String matchIdString = ballSelectorCsv.substring(
					0, ballSelectorCsv.indexOf("$"));

			for (int stageIndex = 0;
				 stageIndex < 3; stageIndex++) {
				String stageString = "";
				if (matchIdString.indexOf("~") != -1) {
					stageString = matchIdString.substring(
							0, matchIdString.indexOf("~"));
				} else {
					stageString = matchIdString;
				}

				this.menuTitles[teamIndex][stageIndex] =
						stageString;

				if (matchIdString.indexOf("~") != -1) {
					matchIdString = matchIdString.substring(
							matchIdString.indexOf("~") + 1, matchIdString.length());
				}
			}

			ballSelectorCsv = ballSelectorCsv.substring(
					ballSelectorCsv.indexOf("$") + 1, ballSelectorCsv.length());

		}


		this.extraRow = new String[3];

		for (int matchTypeIndex = 0;
			 matchTypeIndex < 3; matchTypeIndex++) {
			String matchTypeString = "";
			if (countryCsv.indexOf("~") != -1) {
				matchTypeString = countryCsv.substring(
						0, countryCsv.indexOf("~"));
			} else {
				matchTypeString = countryCsv;
			}

			this.extraRow[matchTypeIndex] =
					matchTypeString;
			if (countryCsv.indexOf("~") != -1) {
				countryCsv = countryCsv.substring(
						countryCsv.indexOf("~") + 1, countryCsv.length());
			}
		}

	}

	/**
	 * Splits seven '~'-separated fields into countryNames and reads the
	 * country index from the last one.
	 */
	public void parseFields(String fieldName) {
		String score = fieldName.trim();
		String batsmanName = "";

		for (int mode = 0; mode < 7; mode++) {
			if (score.indexOf("~") != -1) {
				batsmanName = score.substring(0, score.indexOf("~"));
			} else {
				batsmanName = score;
			}

			this.countryNames[mode] = batsmanName;

			if (score.indexOf("~") != -1) {
				score = score.substring(score.indexOf("~") + 1, score.length());
			}
		}


		this.countryIndex = Integer.parseInt(this.countryNames[6]);
	}
}

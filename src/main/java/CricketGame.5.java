import javax.microedition.lcdui.Image;

public class CricketGame extends BaseCanvas implements SoundTable, GameTables {

	public int mode = -1;
	static int ballCounter = 0;
	Sprite[] widgets;
	SpriteFrame[] bodyFrames;
	SpriteFrame[] batImages;
	SpriteFrame[] awayPlayers;
	SpriteFrame[] reservePlayers;
	public int currentInnings = 0;
	public int allowChange = 1;
	public int activeSlot = 0;
	public int bowlerIndex = -1;
	public byte difficultyLevel = -1;
	public int fieldingSide = 0;
	public int allowSelect = 1;
	int ballsBowled2;
	int opponentScore;
	int bowled;
	int ballsBowled;
	int extrasRuns;
	int ballsPerOver;
	int noBalls;
	boolean ballHit;
	boolean finished;
	int lastCommand = -1;
	public int scoreLimit = 25000;
	public byte cursorSide;
	String enteredName;
	int nameIndex;
	boolean isFirstInnings;
	boolean fullList;
	boolean isGameOver;
	ScreenView screen;
	SoundController sound;
	boolean isMenuOpen;
	HttpWorker connector;
	public int playerCount2;
	String playerId = "";
	String gameId;
	String countryCode = "";
	int gameType = 0;
	int leagueOn;
	String gameType2 = "";
	public int keyCode = -1;
	public int matchType;
	boolean helpShown;
	String localeText1;
	String localeText2;
	String localeText3;
	String challengerId;
	String localeText5;
	int bonusPoints;
	boolean active;
	boolean hasExtras = false;
	boolean dualPanel = false;
	int batterStyle;
	int bowlerStyle;
	boolean flagSeven;
	String name;
	byte connectFlag;
	long deadlineMillis = -1L;
	int bestScore = -1;
	int maxOvers;
	int currentOvers;
	String errorText = "";
	Image avatarImage;
	public boolean challengeSent;
	public boolean compactMode;
	boolean isLoaded;
	boolean captainPicked;
	public int bonusStrokes;
	public int displayY;
	public int displayWidth;
	public int battingStat;
	public int bonusLose;
	public int bonusTie;
	public int bowlerIndex2;
	public int counter;
	public boolean isFieldDirty;
	public int slotIndex;
	public int slotCount;
	public int slotStep = 1;
	public byte slotType;
	public int[][] batStats = new int[15][14];
	public int[][] batNames = new int[15][18];
	public String[][] slotNames = new String[15][1];
	boolean firstInnings = false;
	boolean gameOver = false;
	int lastCode = -1;
	int maxFixtures = 5;
	int fixtureIndex = 0;
	int chosenTarget;
	boolean fixtureDone;
	int[][][] fixtureWickets;
	int currentLevel = 0;
	int cursor = 0;
	boolean canRetry;
	int knockoutRound = 0;
	int[][][] knockoutScores;
	public int groupKind;
	public int cursorMode;
	public int pageCount;
	public int pageIndex;
	public int scroll;
	boolean completedAll;
	public byte blinkTick;
	boolean hasList;
	int cursor2;
	int listCount;
	int baseFrame = 1;
	int pickIndexA = 41;
	public byte batterSpriteIndex;
	public byte bowlerSpriteIndex;
	public byte activeSide;
	public byte byteSlotSeed;
	public short[][] itemStats;
	public String[][] playerNames;
	// 0 while the first text field is edited, 1 for the second one
	int inputField = 0;
	int loginState = 1;
	public int[][] bowlerRows = new int[10][19];
	boolean bowlerRowFocused = true;
	int pendingResult = -100;
	public boolean isKeyHeld = false;
	int oversLimit;
	int gameStep = 0;
	public int dialogChoice;
	public String dialogText;
	boolean hasOnlineTeam;
	String rawListData;
	String[][] listRows;
	int dialogFocus = -1;
	boolean allowRetry = true;
	String[] profileFields = new String[14];
	String[][] matchRows;
	String[][] opponentRows;
	int countryIndex = -1;
	int ballsCount;
	int matchListState = -1;
	public int xpLevel;
	boolean sessionActive;
	boolean reloadFriends;
	boolean listReady;
	boolean loadingList;
	boolean listFailed;
	public int pageSize;
	public Image backdropImage;
	Image[] friendImages = new Image[20];
	ImageLoader resources;
	boolean fbLinked;
	boolean fbAuthOk;
	int listSource = -1;
	String facebookUid;
	int listIndex;
	int entryIndex;
	public int requestType = -1;
	public byte dataType = -1;
	String dataText;
	int resultCount = -1;
	int listTop;
	boolean drawn;
	String unlockedAchievements;
	String lastScoreUrl;
	String achievementData = "";
	int achievementCount;
	int listKind = 0;

	/**
	 * Handles the keys read this frame for the screen that is currently
	 * shown. All key states are read once at the top, then each case of the
	 * switch consults the ones its screen reacts to.
	 */
	public void handleInput() {
		boolean q = screen.isKeyCode27();
		boolean w = screen.isKeyCode29();
		boolean e = screen.isKeyCode8();
		boolean r = screen.isKeyCode1();
		boolean t = screen.isKeyCode6();
		boolean y = screen.isKeyCode2();
		boolean u = screen.isKeyCode5();
		boolean i = screen.isKeyCode21();
		boolean o = screen.isKeyCode20();
		boolean p = screen.isKeyCode22();
		screen.isKeyCode17();
		boolean s = screen.isKeyCode18();
		screen.isKeyCode19();
		boolean n = screen.isKeyCode16();
		boolean m = screen.isKeyCode3();
		boolean aa = screen.isKeyCode10();
		screen.isKeyCode25();
		boolean ac = screen.isKeyCode24();
		screen.isKeyCode23();

		screens: switch (screen.SCREEN) {
		case 1: {
			if (q) {
				isMenuOpen = true;
				screen.changeScreen(2);
				screen.refreshView(26);
				return;
			}
			if (w) {
				isMenuOpen = false;
				screen.changeScreen(2);
				screen.refreshView(55);
				return;
			}
			break;
		}
		case 2: {
			if (q || e) {
				sound.stopCurrent();
				dataType = (byte) screen.SCREEN;
				if (gameType == 1) {
					screen.changeScreen(45);
				} else {
					screen.changeScreen(3);
				}
				screen.overlayImage = null;
				screen.selectedRow = 0;
				screen.refreshView(89);
				return;
			}
			break;
		}
		case 3: {
			if (r || s) {// key up
				screen.selectedRow = screen.previousIndex(screen.menuVariant);
				screen.refreshView(529);
				return;
			} else if (t || ac) {// key down
				screen.selectedRow = screen.nextIndex(screen.menuVariant);
				screen.refreshView(508);
				return;
			} else if (q) {
				if (leagueOn == 0) {
					switch (screen.selectedRow) {
					case 0:
						computeStatsSafe(itemStats, playerNames);
						isLoaded = true;
						screen.changeScreen(4);
						break;
					case 1:
						screen.changeScreen(60);
						break;
					default:
						break;
					}
				} else {
					switch (screen.selectedRow) {
					case 0: {
						if (screen.versionCode == null) {
							dialogChoice = 0;
							dialogText = null;
							screen.stateTimer = 0;
							isLoaded = true;
							requestType = 3;
							screen.changeScreen(20);
							break;
						}
						isLoaded = true;
						screen.changeScreen(4);
					}
						break;
					case 1: {
						dialogChoice = 0;
						dialogText = null;
						screen.stateTimer = 0;
						screen.fromLogin = true;
						screen.changeScreen(30);
						requestType = 14;
						String url = "http://www.gamehost.example/fb/cricket_j2me/checkMyTeam.jsp?tadkauid="
								+ screen.tadkaId + "&fbUID=" + facebookUid;
						if (screen.versionCode != null) {
							String dataUrl = "http://www.gamehost.example/fb/cricket_j2me/getCricketData.jsp?type="
									+ gameType2;
							connector.enqueue(dataUrl, 3);
						}
						openUrl(url);
					}
						break;
					case 2: {
						captainPicked = true;
						screen.changeScreen(48);
					}
						break;
					case 3: {
						if (fbLinked) {
							dialogChoice = 0;
							dialogText = null;
							screen.stateTimer = 0;
							requestType = 33;
							openUrl("http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
									+ "&type=41");
							screen.changeScreen(20);
						} else {
							allowRetry = false;
							screen.isError = true;
							screen.changeScreen(28);
						}
						screen.lastChoice = 0;
					}
						break;
					case 4: {
						screen.changeScreen(43);
					}
						break;
					case 5: {
						screen.changeScreen(60);
					}
						break;
					default:
						break;
					}
				}
				screen.refreshView(25);
				return;
			} else if (w) {
				screen.changeScreen(36);
				screen.refreshView(545);
				return;
			}
			break;
		}
		case 4: {
			if (r || s) {// key up
				screen.selectedRow = screen.previousIndex(screen.menuVariant);
				screen.refreshView(6);
				return;
			} else if (t || ac) {// key down
				screen.selectedRow = screen.nextIndex(screen.menuVariant);
				screen.refreshView(8);
				return;
			} else if (q) {
				if (leagueOn == 0) {
					int offset = 0;
					if (gameType == 0 && screen.selectedRow == 1) {
						offset = 1;
					}
					switch (screen.selectedRow + offset) {
					case 0: {
						mode = 0;
						maxFixtures = 5;
						oversLimit = maxFixtures / 5;
						resetMatch();
						allocArrays();
						if (persistState(0, 100) == 1) {
							if (mode == 0) {
								if (countryCode == null) {
									byteSlotSeed = 0;
									onGridChanged(GameTables.scratchPair);
								} else {
									byteSlotSeed = (byte) Integer.parseInt(countryCode);
									batterSpriteIndex = byteSlotSeed;
									onGridChanged(GameTables.scratchPair);
								}
							}
							screen.computeStats(itemStats);
							screen.changeScreen(5);
							knockoutRound = currentLevel;
						} else {
							screen.changeScreen(73);
						}
						screen.refreshView(2);
					}
						break;
					case 1: {
						mode = 3;
						oversLimit = maxFixtures / 5;
						resetMatch();
						allocArrays();
						if (countryCode == null) {
							byteSlotSeed = 0;
							onGridChanged(GameTables.scratchPair);
						} else {
							byteSlotSeed = (byte) Integer.parseInt(countryCode);
							batterSpriteIndex = byteSlotSeed;
							onGridChanged(GameTables.scratchPair);
						}
						screen.computeStats(itemStats);
						screen.changeScreen(5);
						screen.refreshView(2);
					}
						break;
					case 2: {
						mode = 2;
						screen.lastChoice = 0;
						resetMatch();
						maxFixtures = 1;
						oversLimit = 1;
						if (!fbLinked) {
							screen.changeScreen(28);
							break;
						}
						backdropImage = null;
						screen.stateTimer = 0;
						dialogChoice = 0;
						dialogText = null;
						requestType = 24;
						requestPage(requestType, 0, 12);
						screen.changeScreen(62);
					}
						break;
					default:
						break;
					}
				} else {
					switch (screen.selectedRow) {
					case 0: {
						mode = 0;
						maxFixtures = 5;
						oversLimit = maxFixtures / 5;
						resetMatch();
						allocArrays();
						if (persistState(0, 100) == 1) {
							if (mode == 0) {
								if (countryCode == null) {
									byteSlotSeed = (byte) randomBetween(0, 8);
								} else {
									byteSlotSeed = (byte) Integer.parseInt(countryCode);
								}
								byteSlotSeed = 0;
								onGridChanged(GameTables.scratchPair);
							}
							screen.computeStats(itemStats);
							screen.changeScreen(5);
						} else {
							screen.changeScreen(73);
						}
						screen.refreshView(2);
					}
						break;
					case 1: {
						screen.rankingRows = null;
						mode = 1;
						resetMatch();
						maxFixtures = 1;
						oversLimit = 1;
						if (!fbLinked) {
							screen.changeScreen(28);
						} else if (screen.profileData != null && !screen.profileData.equals("")) {
							screen.offlineMode = true;
							requestType = 6;
							requestPage(6, 0, 12);
							screen.changeScreen(70);
						} else {
							screen.stateTimer = 0;
							dialogChoice = 0;
							dialogText = null;
							requestType = 16;
							openUrl("http://www.gamehost.example/fb/cricket_j2me/checkMyTeam.jsp?tadkauid="
									+ screen.tadkaId + "&fbUID=" + facebookUid);
							screen.changeScreen(20);
						}
						screen.refreshView(56);
					}
						break;
					case 2: {
						mode = 2;
						screen.lastChoice = 0;
						resetMatch();
						maxFixtures = 1;
						oversLimit = 1;
						if (!fbLinked) {
							screen.changeScreen(28);
							break;
						}
						backdropImage = null;
						screen.stateTimer = 0;
						dialogChoice = 0;
						dialogText = null;
						requestType = 24;
						requestPage(requestType, 0, 12);
						screen.changeScreen(62);
					}
						break;
					default:
						break;
					}
				}
				screen.refreshView(1);
				return;
			} else if (w) {
				screen.changeScreen(3);
				screen.selectedRow = 0;
				screen.refreshView(55);
				return;
			}
			break;
		}
		case 5: {
			if (y || o) {
				if (mode == 0 || mode == 3) {
					if (countryCode == null) {
						byteSlotSeed--;
						if (byteSlotSeed < 0) {
							byteSlotSeed = 8;
						}
						screen.buttons[3].playAnimation(10);
					}
					if (mode == 0) {
						onGridChanged(GameTables.scratchPair);
					}
				}
				screen.buttons[0].playAnimation(10);
				screen.refreshView(4);
				return;
			} else if (u || p) {
				if (mode == 0 || mode == 3) {
					if (countryCode == null) {
						byteSlotSeed++;
						if (byteSlotSeed > 8) {
							byteSlotSeed = 0;
						}
						screen.buttons[3].playAnimation(9);
					}
					if (mode == 0) {
						onGridChanged(GameTables.scratchPair);
					}
				}
				screen.buttons[0].playAnimation(9);
				screen.refreshView(5);
				return;
			} else if (q) {
				batterSpriteIndex = byteSlotSeed;
				if (mode == 0 || mode == 3) {
					batterSpriteIndex = byteSlotSeed;
					if (mode == 0) {
						screen.changeScreen(82);
					} else {
						bowlerStyle = randomBetween(40, 57);
						batterStyle = randomBetween(0, 33);
						pickIndexA = randomBetween(40, 57);
						if (pickIndexA == bowlerStyle) {
							pickIndexA++;
							if (pickIndexA > 57) {
								pickIndexA = 40;
							}
						}
						baseFrame = randomBetween(0, 33);
						if (baseFrame == batterStyle) {
							baseFrame++;
							if (baseFrame > 33) {
								baseFrame = 0;
							}
						}
						bowlerSpriteIndex = (byte) randomBetween(0, 8);
						if (bowlerSpriteIndex == batterSpriteIndex) {
							bowlerSpriteIndex++;
							if (bowlerSpriteIndex > 8) {
								bowlerSpriteIndex = (byte) randomBetween(0, 7);
							}
						}
						loadTeamTable(itemStats, playerNames);
						loadTables(itemStats, playerNames);
						activeSide = 0;
						screen.changeScreen(26);
					}
				}
				screen.refreshView(7);
				return;
			} else if (w) {
				screen.changeScreen(4);
				screen.refreshView(9);
				return;
			}
			break;
		}
		case 8: {
			if (cursorMode == 0) {
				if (hasList) {
					if (r) {// key up
						if (screen.selectedRow > 0) {
							screen.selectedRow--;
						}
						if (screen.selectedRow >= 0 && screen.selectedRow < scroll && scroll >= 0) {
							scroll--;
						}
						screen.buttons[0].playAnimation(6);
						setSlotFrame(batNames[screen.selectedRow][17]);
						pageIndex = 0;
						screen.refreshView(59);
					} else if (t) {// key down
						if (screen.selectedRow < 10) {
							screen.selectedRow++;
						}
						if (screen.selectedRow > 10 && scroll + 11 < 11) {
							scroll++;
						}
						setSlotFrame(batNames[screen.selectedRow][17]);
						screen.buttons[0].playAnimation(7);
						screen.refreshView(525);
					} else if ((e || i) && listCount > 0) {
						cursorMode = 1;
						screen.refreshView(255);
					}
				}
				if (n) {
					if (!screen.fromLogin) {
						screen.selectedRow = 0;
						hasList = true;
						screen.setSoftKeys(9);
						setSlotFrame(batNames[screen.selectedRow][17]);
					} else {
						groupKind = 0;
						screen.selectedRow = 0;
						screen.prepareRosterPages();
						if (screen.selectedRow < 5) {
							pageCount = screen.countA / 8 + (screen.countA % 8 != 0 ? 1 : 0);
						}
						pageIndex = 0;
						screen.prepareRosterPages();
						screen.changeScreen(19);
					}
					screen.refreshAll();
				} else if (q) {
					if (screen.fromLogin) {
						screen.changeScreen(31);
					} else if (hasOnlineTeam) {
						try {
							String nameStr = "";
							String userData = "";
							String url;
							if (dataText != null && !dataText.equals("")) {
								String checksum = urlEncode(dataText.toUpperCase() + getString(238));
								url = "http://www.gamehost.example/fb/cricket_j2me/updateUserData.jsp?str="
										+ urlEncode(dataText) + "~" + facebookUid + "~" + urlEncode(screen.playerName)
										+ "~" + screen.tadkaId + "~" + checksum + "~" + baseFrame + "~" + pickIndexA
										+ "~" + scoreLimit;
							} else {
								String checksum = urlEncode(screen.playerName.toUpperCase() + getString(238));
								url = "http://www.gamehost.example/fb/cricket_j2me/updateUserData.jsp?str=null~null~"
										+ urlEncode(screen.playerName) + "~" + screen.tadkaId + "~" + checksum + "~"
										+ baseFrame + "~" + pickIndexA + "~" + scoreLimit;
							}
							for (int k = 0; k < 15; k++) {
								url = url + "~" + batNames[k][0];
							}
							openUrl(url + "~");
						} catch (Exception exception) {
						}
						dialogChoice = 0;
						dialogText = null;
						screen.stateTimer = 0;
						screen.changeScreen(20);
						requestType = 1;
						saveAppValue((byte) 1, 1);
					} else {
						screen.changeScreen(26);
					}
					screen.refreshView(5);
				}
			} else if (r) {// key up
				if (cursor2 > 0) {
					cursor2--;
				} else {
					cursor2 = listCount - 1;
				}
				screen.refreshView(56);
			} else if (t) {// key down
				if (cursor2 < listCount - 1) {
					cursor2++;
				} else {
					cursor2 = 0;
				}
				screen.refreshView(55);
			} else if (e || i) {
				int swap = batNames[cursor2 + 11][0];
				batNames[cursor2 + 11][0] = batNames[screen.selectedRow][0];
				batNames[screen.selectedRow][0] = swap;
				slotNames[screen.selectedRow][0] = playerNames[batNames[screen.selectedRow][0]][1];
				slotNames[cursor2 + 11][0] = playerNames[swap][1];
				int role = batNames[cursor2 + 11][1];
				batNames[cursor2 + 11][1] = batNames[screen.selectedRow][17];
				batNames[screen.selectedRow][17] = role;
				for (int k = 0; k < 18; k++) {
					batNames[screen.selectedRow][k] = itemStats[batNames[screen.selectedRow][0]][k];
					batNames[cursor2 + 11][k] = itemStats[batNames[cursor2 + 11][0]][k];
				}
				cursorMode = 0;
				screen.refreshView(256);
			}
			if (w) {
				if (screen.fromLogin) {
					screen.changeScreen(3);
					hasList = false;
				} else if (hasList) {
					hasList = false;
				} else if (!hasList) {
					if (isLoaded) {
						screen.changeScreen(70);
					} else {
						screen.changeScreen(3);
					}
				}
				cursorMode = 0;
				screen.refreshView(54);
				return;
			}
			break;
		}
		case 9: {
			if (q || e) {
				if (mode != 1 && mode != 2) {
					widgets[0].playAnimation(3);
					slotType = 0;
					screen.changeScreen(10);
				} else {
					difficultyLevel = 15;
					gameOver = true;
					firstInnings = true;
					batImages = null;
					reservePlayers = null;
					bodyFrames = null;
					awayPlayers = null;
					dualPanel = true;
					resetLinkTables();
					ballsBowled = 0;
					bowlerIndex2 = 0;
					counter = 0;
					ballsBowled2 = 0;
					extrasRuns = 0;
					ballHit = false;
					finished = false;
					ballsPerOver = 0;
					noBalls = 0;
					opponentScore = 0;
					bowled = 0;
					slotType = 0;
					if (!active) {
						bonusPoints = 0;
					}
					activeSide = 0;
					screen.changeScreen(12);
				}
				screen.refreshView(12);
				return;
			}
			break;
		}
		case 10: {
			if (slotType == 0) {
				if (!e && !i) {
					if (y || u || o || p) {
						if (slotIndex == 0) {
							slotIndex = slotStep;
							widgets[0].playAnimation(8);
						} else if (slotIndex == slotStep) {
							slotIndex = 0;
							widgets[0].playAnimation(9);
						}
						if (y || o) {
							screen.buttons[5].playAnimation(15);
						}
						if (u || p) {
							screen.buttons[5].playAnimation(16);
						}
						screen.refreshAll();
					}
				} else {
					slotType = 2;
					slotCount = randomBetween(0, 1);
					if (widgets[0].getKind() == 8) {
						widgets[0].playAnimation(4);
					} else {
						widgets[0].playAnimation(5);
					}
					if (slotCount == slotIndex) {
						isFieldDirty = true;
					} else {
						isFieldDirty = false;
					}
					screen.refreshView(13);
				}
			}
			if (slotType == 1 && (q || e)) {
				screen.changeScreen(11);
				if (!isFieldDirty) {
					if (randomBetween(0, 1) == 0) {
						screen.introPhase = 1;
						activeSide = 0;
					} else {
						screen.introPhase = 0;
						activeSide = 1;
					}
					slotType = 100;
				}
				screen.refreshView(15);
				return;
			}
			break;
		}
		case 11: {
			if (slotType != 100) {
				if (y || u || o || p) {
					if (screen.introPhase == 0) {
						screen.introPhase = screen.volume;
					} else if (screen.introPhase == screen.volume) {
						screen.introPhase = 0;
					}
					screen.refreshView(16);
				}
				if (q || e) {
					slotType = 100;
					if (screen.introPhase == 0) {
						activeSide = 0;
					} else if (screen.introPhase == screen.volume) {
						activeSide = 1;
					}
					screen.refreshView(17);
					return;
				}
				break;
			}
			if (slotType == 100 && (q || e)) {
				fixtureDone = false;
				lastCode = -1;
				persistState(1, 100);
				isKeyHeld = false;
				syncTeams(1, 12);
				resetLinkTables();
				batImages = null;
				reservePlayers = null;
				bodyFrames = null;
				awayPlayers = null;
				dualPanel = true;
				bowlerIndex = -1;
				if (activeSide == 0) {
					difficultyLevel = 15;
				} else {
					difficultyLevel = 16;
				}
				gameOver = true;
				firstInnings = true;
				syncMatch(1, 11);
				screen.changeScreen(12);
				screen.refreshView(18);
				return;
			}
			break;
		}
		case 13: {
			if (activeSide == 0 && (matchType == 10 || matchType == 13 || matchType == 7) && (i || e)
					&& gameStep != 7 && gameStep != 0 && gameStep != 11) {
				handleAnimEvent(screen.SCREEN, 50);
				screen.refreshView(190);
			}
			if (activeSide == 0 && matchType == 8 && n) {
				handleAnimEvent(screen.SCREEN, 48);
				screen.refreshView(20);
			}
			if (w) {
				helpShown = true;
				screen.changeScreen(14);
				screen.refreshView(22);
				return;
			}
			break;
		}
		case 14: {
			if (r || s) {// key up
				screen.selectedRow = screen.previousIndex(screen.menuVariant);
				screen.refreshView(530);
				return;
			} else if (t || ac) {// key down
				screen.selectedRow = screen.nextIndex(screen.menuVariant);
				screen.refreshView(509);
				return;
			}
			if (q || e) {
				switch (screen.selectedRow) {
				case 0:
					if (!helpShown) {
						screen.changeScreen(21);
					} else {
						screen.changeScreen(13);
					}
					screen.selectedRow = 0;
					break;
				case 1:
					isMenuOpen = !isMenuOpen;
					sound.playSound((byte) 6);
					break;
				case 2:
					screen.changeScreen(88);
					screen.refreshView(221);
					break;
				default:
					break;
				}
				screen.refreshView(56);
				return;
			}
			break;
		}
		case 15: {
			if (q || e) {
				initSlots();
				firstInnings = false;
				screen.changeScreen(21);
				bowlerIndex = activeSlot;
				resetBall2(105);
				screen.refreshView(212);
				return;
			}
			break;
		}
		case 16: {
			if (y) {
				if (bowlerRowFocused) {
					for (int slot = activeSlot; slot > 0; slot--) {
						if (batStats[bowlerRows[slot - 1][18]][9] / 6 < oversLimit
								&& (bowlerIndex != slot - 1 || bowlerIndex == -1)) {
							activeSlot = slot - 1;
							screen.buttons[0].playAnimation(22);
							break;
						}
					}
				} else {
					cursorSide--;
					screen.buttons[0].playAnimation(22);
					if (cursorSide < 0) {
						cursorSide = 1;
					}
				}
				screen.refreshView(528);
				return;
			}
			if (u) {
				if (bowlerRowFocused) {
					for (int slot = activeSlot; slot < bowlerRows.length - 1; slot++) {
						if (batStats[bowlerRows[slot + 1][18]][9] / 6 < oversLimit
								&& (bowlerIndex != slot + 1 || bowlerIndex == -1)) {
							activeSlot = slot + 1;
							screen.buttons[0].playAnimation(21);
							break;
						}
					}
				} else {
					screen.buttons[0].playAnimation(21);
					cursorSide++;
					if (cursorSide > 1) {
						cursorSide = 0;
					}
				}
				screen.refreshView(505);
				return;
			}
			if (r) {
				bowlerRowFocused = true;
				screen.refreshView(506);
				return;
			}
			if (t) {
				bowlerRowFocused = false;
				screen.refreshView(507);
				return;
			}
			if (q || e) {
				screen.selectedRow = 0;
				initSlots();
				firstInnings = false;
				if (gameOver) {
					screen.changeScreen(79);
				} else {
					screen.changeScreen(21);
				}
				bowlerIndex = activeSlot;
				resetBall2(105);
				screen.refreshView(48);
				return;
			}
			break;
		}
		case 19: {
			if (cursorMode == 0) {
				if (r) {// key up
					if (screen.selectedRow > 0) {
						screen.selectedRow--;
					}
					if (screen.selectedRow >= 0 && screen.selectedRow < scroll && scroll >= 0) {
						scroll--;
					}
					groupKind = typeIndex(screen.selectedRow);
					screen.buttons[0].playAnimation(6);
					blinkTick = 0;
					if (screen.selectedRow < 5) {
						pageCount = screen.countA / 8 + (screen.countA % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow == 5) {
						pageCount = screen.countD / 8 + (screen.countD % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow == 6) {
						pageCount = screen.countC / 8 + (screen.countC % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow >= 7 && screen.selectedRow < 11) {
						pageCount = screen.countB / 8 + (screen.countB % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow >= 11) {
						pageCount = screen.countA / 8 + (screen.countA % 8 != 0 ? 1 : 0)
								+ (screen.countB / 8 + (screen.countB % 8 != 0 ? 1 : 0))
								+ (screen.countC / 8 + (screen.countC % 8 != 0 ? 1 : 0))
								+ (screen.countD / 8 + (screen.countD % 8 != 0 ? 1 : 0));
						screen.buildPagedRoster();
					}
					pageIndex = 0;
					screen.refreshView(59);
				} else if (t) {// key down
					if (screen.selectedRow < 14) {
						screen.selectedRow++;
					}
					if (screen.selectedRow > 8 && scroll + 9 < 15) {
						scroll++;
					}
					groupKind = typeIndex(screen.selectedRow);
					if (screen.selectedRow < 5) {
						pageCount = screen.countA / 8 + (screen.countA % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow == 5) {
						pageCount = screen.countD / 8 + (screen.countD % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow == 6) {
						pageCount = screen.countC / 8 + (screen.countC % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow >= 7 && screen.selectedRow < 11) {
						pageCount = screen.countB / 8 + (screen.countB % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow >= 11) {
						pageCount = screen.countA / 8 + (screen.countA % 8 != 0 ? 1 : 0)
								+ (screen.countB / 8 + (screen.countB % 8 != 0 ? 1 : 0))
								+ (screen.countC / 8 + (screen.countC % 8 != 0 ? 1 : 0))
								+ (screen.countD / 8 + (screen.countD % 8 != 0 ? 1 : 0));
						screen.buildPagedRoster();
					}
					pageIndex = 0;
					screen.buttons[0].playAnimation(7);
					screen.refreshView(526);
				} else if (e || q) {
					screen.pageOffset = 0;
					cursorMode = 1;
					screen.refreshView(610);
				}
			} else if (cursorMode == 1) {
				if (r) {
					screen.pageOffset = prevIndex(lastRowSpan(groupKind));
					screen.buttons[1].playAnimation(1);
					screen.refreshView(59);
				} else if (t) {
					screen.pageOffset = nextRowIndex(lastRowSpan(groupKind));
					screen.buttons[1].playAnimation(2);
					screen.refreshView(527);
				} else if (y) {
					if (pageIndex <= 0) {
						pageIndex = pageCount - 1;
					} else {
						pageIndex--;
					}
					screen.pageOffset = 0;
					screen.buttons[1].playAnimation(3);
					screen.refreshView(51);
				} else if (u) {
					if (pageIndex >= pageCount - 1) {
						pageIndex = 0;
					} else {
						pageIndex++;
					}
					screen.pageOffset = 0;
					screen.buttons[1].playAnimation(4);
					screen.refreshView(51);
				} else if (q || e) {
					if (batNames[screen.selectedRow][0] == 1000) {
						screen.changeScreen(22);
					} else {
						screen.changeScreen(23);
					}
					screen.refreshView(40);
				}
			}
			if (w) {
				if (screen.fromLogin) {
					for (int k = 0; k < 15; k++) {
						if (k < 5) {
							slotNames[k][0] = getString(192);
						}
						if (k == 5) {
							slotNames[k][0] = getString(191);
						}
						if (k == 6) {
							slotNames[k][0] = getString(194);
						}
						if (k > 6 && k < 11) {
							slotNames[k][0] = getString(193);
						}
						if (k >= 11) {
							slotNames[k][0] = getString(195);
						}
					}
					screen.countA = 0;
					screen.countB = 0;
					screen.countC = 0;
					screen.countD = 0;
					screen.totalRows = 0;
					for (int k = 0; k < playerCount2; k++) {
						if (itemStats[k][17] == 0) {
							screen.countA++;
						}
						if (itemStats[k][17] == 1) {
							screen.countB++;
						}
						if (itemStats[k][17] == 2) {
							screen.countC++;
						}
						if (itemStats[k][17] == -1) {
							screen.countD++;
						}
					}
					for (int k = 0; k < 15; k++) {
						if (k < 5) {
							slotNames[k][0] = getString(192);
						}
						if (k == 5) {
							slotNames[k][0] = getString(191);
						}
						if (k == 6) {
							slotNames[k][0] = getString(194);
						}
						if (k > 6 && k < 11) {
							slotNames[k][0] = getString(193);
						}
						if (k >= 11) {
							slotNames[k][0] = getString(195);
						}
					}
					pageCount = screen.countA / 8 + (screen.countA % 8 != 0 ? 1 : 0);
					screen.buttons[1].playAnimation(0);
					pageIndex = 0;
					groupKind = 0;
					screen.changeScreen(19);
					cursorMode = 0;
					screen.stateTimer = 0;
					screen.selectedRow = 0;
					completedAll = false;
					clearPending();
					dialogText = null;
					dialogChoice = 0;
					screen.rosterA = null;
					screen.rosterB = null;
					screen.rosterC = null;
					screen.rosterD = null;
					screen.rosterA = new String[screen.countA][2];
					screen.rosterB = new String[screen.countB][2];
					screen.rosterC = new String[screen.countD][2];
					screen.rosterD = new String[screen.countC][2];
					int rows = (screen.countA / 8 + (screen.countA % 8 != 0 ? 1 : 0) + screen.countB / 8
							+ (screen.countB % 8 != 0 ? 1 : 0) + screen.countC / 8 + (screen.countC % 8 != 0 ? 1 : 0)
							+ screen.countD / 8 + (screen.countD % 8 != 0 ? 1 : 0)) * 8;
					screen.pagedRoster = null;
					screen.pagedRoster = new String[rows][2];
					screen.fillRosterLists();
					screen.buildPagedRoster();
					scroll = 0;
					screen.changeScreen(3);
				} else {
					screen.changeScreen(70);
				}
				screen.refreshView(33);
			}
			if (m) {
				if (completedAll) {
					screen.changeScreen(25);
				}
				screen.refreshView(55);
				return;
			}
			break;
		}
		case 20:
		case 30: {
			if (drawn) {
				if (screen.fromLogin) {
					if (q || w) {
						drawn = false;
						screen.changeScreen(3);
						screen.isStateChanged = false;
						screen.refreshView(255);
						return;
					}
					break;
				}
				switch (dialogFocus) {
				case 0:
				case 19: {
					if (q || w) {
						screen.changeScreen(3);
						drawn = false;
						screen.refreshView(1);
						return;
					}
					break screens;
				}
				case 3: {
					if (q) {
						screen.stateTimer = 0;
						dialogText = null;
						dialogChoice = 0;
						screen.changeScreen(20);
						drawn = false;
						screen.refreshView(23);
						return;
					}
					if (w) {
						screen.changeScreen(3);
						drawn = false;
						screen.refreshView(22);
						return;
					}
					break screens;
				}
				case 8:
				case 9:
				case 10: {
					if (q || w) {
						if (isLoaded) {
							screen.changeScreen(70);
						} else {
							screen.changeScreen(3);
						}
						screen.isStateChanged = false;
						drawn = false;
						screen.refreshView(255);
						return;
					}
					break screens;
				}
				case 11:
				case 13: {
					if (q || w) {
						drawn = false;
						screen.changeScreen(3);
						screen.isStateChanged = false;
						screen.refreshView(255);
						return;
					}
					break screens;
				}
				case 16: {
					if (q) {
						drawn = false;
						screen.changeScreen(4);
						screen.refreshView(231);
						return;
					}
					break screens;
				}
				case 25: {
					if (q) {
						screen.stateTimer = 0;
						dialogText = null;
						dialogChoice = 0;
						requestType = 25;
						screen.changeScreen(20);
						openUrl("http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
								+ "&type=23");
						listKind = 1;
						drawn = false;
						screen.refreshView(54);
						return;
					}
					if (w) {
						screen.changeScreen(4);
						drawn = false;
						screen.refreshView(54);
						return;
					}
					break screens;
				}
				case 26:
				case 28: {
					if (q || w) {
						screen.changeScreen(65);
						drawn = false;
						screen.refreshView(21);
						dialogChoice = 200;
						listReady = true;
						return;
					}
					break screens;
				}
				case 29:
				case 30: {
					if (q || w) {
						screen.changeScreen(62);
						dialogChoice = 200;
						listReady = true;
						drawn = false;
						screen.refreshView(54);
						return;
					}
					break screens;
				}
				case 31: {
					if (q) {
						drawn = false;
						screen.changeScreen(3);
						screen.isStateChanged = false;
						screen.refreshView(255);
						return;
					}
					break screens;
				}
				case 33: {
					if (q) {
						drawn = false;
						screen.changeScreen(3);
						screen.isError = false;
						screen.refreshView(255);
						return;
					}
					break screens;
				}
				case 40: {
					if (q) {
						drawn = false;
						screen.stateTimer = 0;
						requestType = 40;
						screen.changeScreen(20);
						screen.refreshView(231);
						return;
					}
					if (w) {
						screen.changeScreen(3);
						screen.refreshView(231);
						break;
					}
					break screens;
				}
				case 41: {
					if (q) {
						screen.stateTimer = 0;
						drawn = false;
						requestType = 41;
						screen.changeScreen(20);
						screen.refreshView(231);
						return;
					}
					if (w) {
						screen.changeScreen(3);
						screen.refreshView(231);
						return;
					}
					break screens;
				}
				default:
					break;
				}
				return;
			}
			break;
		}
		case 21: {
			updateMode();
			if (activeSide == 0 && gameStep == 2 && matchType == 2 && (i || e)) {
				handleAnimEvent(screen.SCREEN, 50);
				screen.refreshView(12);
			}
			if (w) {
				helpShown = false;
				screen.changeScreen(14);
				screen.refreshView(22);
				return;
			}
			break;
		}
		case 22: {
			if (e || i) {
				int slot = pageIndex * 8 + screen.pageOffset;
				if (groupKind == 0) {
					setRosterEntry(screen.selectedRow, screen.rosterA, slot);
				} else if (groupKind == 1) {
					setRosterEntry(screen.selectedRow, screen.rosterB, slot);
				} else if (groupKind == -1) {
					setRosterEntry(screen.selectedRow, screen.rosterC, slot);
				} else if (groupKind == 2) {
					setRosterEntry(screen.selectedRow, screen.rosterD, slot);
				} else if (groupKind == 3) {
					setRosterEntry(screen.selectedRow, screen.pagedRoster, slot);
				}
				scoreLimit -= 0;
				pageIndex = 0;
				screen.changeScreen(19);
				cursorMode = 0;
				screen.refreshView(4);
				return;
			}
			if (w) {
				screen.changeScreen(19);
				cursorMode = 0;
				screen.refreshView(41);
				return;
			}
			break;
		}
		case 23: {
			if (q || e) {
				screen.changeScreen(24);
				screen.refreshView(410);
				return;
			}
			if (w) {
				screen.changeScreen(19);
				cursorMode = 0;
				screen.refreshView(41);
				return;
			}
			break;
		}
		case 24: {
			if (q || e) {
				int slot = pageIndex * 8 + screen.pageOffset;
				if (groupKind == 0) {
					setRosterEntry(screen.selectedRow, screen.rosterA, slot);
				} else if (groupKind == 1) {
					setRosterEntry(screen.selectedRow, screen.rosterB, slot);
				} else if (groupKind == -1) {
					setRosterEntry(screen.selectedRow, screen.rosterC, slot);
				} else if (groupKind == 2) {
					setRosterEntry(screen.selectedRow, screen.rosterD, slot);
				} else if (groupKind == 3) {
					setRosterEntry(screen.selectedRow, screen.pagedRoster, slot);
				}
				if (screen.selectedRow < 5) {
					pageCount = screen.countA / 8 + (screen.countA % 8 != 0 ? 1 : 0);
				} else if (screen.selectedRow == 5) {
					pageCount = screen.countD / 8 + (screen.countD % 8 != 0 ? 1 : 0);
				} else if (screen.selectedRow == 6) {
					pageCount = screen.countC / 8 + (screen.countC % 8 != 0 ? 1 : 0);
				} else if (screen.selectedRow >= 7 && screen.selectedRow < 11) {
					pageCount = screen.countB / 8 + (screen.countB % 8 != 0 ? 1 : 0);
				} else if (screen.selectedRow >= 11) {
					pageCount = screen.countA / 8 + (screen.countA % 8 != 0 ? 1 : 0)
							+ (screen.countB / 8 + (screen.countB % 8 != 0 ? 1 : 0))
							+ (screen.countC / 8 + (screen.countC % 8 != 0 ? 1 : 0))
							+ (screen.countD / 8 + (screen.countD % 8 != 0 ? 1 : 0));
				}
				screen.changeScreen(19);
				cursorMode = 0;
				screen.refreshView(4);
				scoreLimit -= 0;
				screen.refreshView(23);
				return;
			}
			if (w) {
				screen.changeScreen(19);
				cursorMode = 0;
				screen.refreshView(26);
				return;
			}
			break;
		}
		case 25: {
			if (q) {
				scroll = 0;
				screen.selectedRow = 0;
				setSlotFrame(0);
				hasList = false;
				cursor2 = 0;
				cursorMode = 0;
				screen.flagB = true;
				screen.changeScreen(8);
				screen.refreshView(36);
				return;
			}
			if (w) {
				screen.changeScreen(19);
				cursorMode = 0;
				screen.refreshView(37);
				return;
			}
			break;
		}
		case 26: {
			if (q || e) {
				if (mode == 2) {
					if (hasOnlineTeam) {
						screen.changeScreen(4);
					} else {
						screen.changeScreen(9);
					}
				} else if (mode == 1) {
					if (!hasOnlineTeam) {
						screen.changeScreen(30);
						requestType = 9;
						screen.stateTimer = 0;
						dialogText = null;
						dialogChoice = 0;
					} else if (hasOnlineTeam) {
						requestType = 6;
						screen.changeScreen(20);
						screen.stateTimer = 0;
						dialogText = null;
						dialogChoice = 0;
					}
				} else if (mode == 0) {
					screen.changeScreen(9);
				} else if (mode == 3) {
					difficultyLevel = 15;
					fixtureDone = false;
					isKeyHeld = false;
					resetLinkTables();
					batImages = null;
					reservePlayers = null;
					bodyFrames = null;
					awayPlayers = null;
					dualPanel = true;
					bowlerIndex = -1;
					if (activeSide == 0) {
						difficultyLevel = 15;
					} else {
						difficultyLevel = 16;
					}
					gameOver = true;
					firstInnings = true;
					currentInnings = fieldingSide = screen.selectedRow;
					if (currentInnings != 0) {
						allowSelect = 0;
						allowChange = 0;
					}
					screen.changeScreen(12);
					screen.refreshView(18);
				}
				screen.refreshView(5);
			} else if (w && mode != 3 && mode != 0 && requestType != 8) {
				screen.changeScreen(8);
				hasList = false;
				cursorMode = 0;
				screen.refreshView(5);
			}
			if (mode == 3) {
				if (r) {// key up
					if (screen.selectedRow > 0) {
						screen.selectedRow--;
					}
					screen.refreshView(5);
					return;
				}
				if (t) {
					if (screen.selectedRow < 10) {
						screen.selectedRow++;
					}
					screen.refreshView(5);
					return;
				}
			}
			break;
		}
		case 27: {
			if (r || s) { // key up
				screen.selectedRow = screen.previousIndex(screen.menuVariant);
				screen.refreshView(524);
				return;
			} else if (t || ac) { // key down
				screen.selectedRow = screen.nextIndex(screen.menuVariant);
				screen.refreshView(504);
				return;
			} else if (q) {
				switch (screen.selectedRow) {
				case 0:
					screen.changeScreen(83);
					break;
				case 1:
					screen.changeScreen(85);
					break;
				case 2:
					screen.changeScreen(84);
					break;
				default:
					break;
				}
				screen.refreshView(56);
				return;
			} else if (w) {
				screen.changeScreen(60);
				screen.refreshView(5);
				return;
			}
			break;
		}
		case 28: {
			if (q) {
				if (screen.errorCount == 0) {
					syncProfileCode();
				} else {
					requestType = 17;
					openLogoutPage();
				}
				screen.refreshView(5);
				return;
			} else if (w) {
				if (!screen.isError) {
					if (mode != 0 && mode != 1) {
						screen.changeScreen(4);
					} else if (screen.profileData != null && !screen.profileData.equals("")) {
						screen.offlineMode = true;
						requestType = 6;
						requestPage(6, 0, 12);
						screen.changeScreen(70);
					} else {
						screen.stateTimer = 0;
						dialogChoice = 0;
						dialogText = null;
						requestType = 16;
						openUrl("http://www.gamehost.example/fb/cricket_j2me/checkMyTeam.jsp?tadkauid="
								+ screen.tadkaId + "&fbUID=" + facebookUid);
						screen.changeScreen(20);
					}
					screen.refreshView(56);
					return;
				}
				if (screen.isError) {
					screen.changeScreen(3);
					screen.isError = false;
					screen.refreshView(56);
					return;
				}
			}
			break;
		}
		case 29: {
			if (q) {
				fbAuthOk = platformRequest("http://games.studio.example/promo/getpromo/fbauth.php?id=" + playerId
						+ "&gameid=" + gameId);
				screen.refreshView(5);
				return;
			} else if (w) {
				screen.stateTimer = 0;
				screen.errorCount = 0;
				screen.changeScreen(3);
				fbAuthOk = false;
				screen.refreshView(50);
				return;
			}
			break;
		}
		case 31: {
			if (y) {
				byteSlotSeed--;
				if (byteSlotSeed < 0) {
					byteSlotSeed = 8;
				}
				screen.buttons[4].playAnimation(10);
				if (mode == 0) {
					onGridChanged(GameTables.scratchPair);
				}
				screen.refreshView(4);
				return;
			} else if (u) {
				byteSlotSeed++;
				if (byteSlotSeed > 8) {
					byteSlotSeed = 0;
				}
				screen.buttons[4].playAnimation(9);
				if (mode == 0) {
					onGridChanged(GameTables.scratchPair);
				}
				screen.refreshView(5);
				return;
			} else if (q || e) {
				batterSpriteIndex = byteSlotSeed;
				try {
					String nameStr = "";
					String userData = "";
					String url;
					if (dataText != null && !dataText.equals("") && !dataText.equals("null")) {
						String checksum = urlEncode(dataText.toUpperCase() + getString(238));
						url = "http://www.gamehost.example/fb/cricket_j2me/updateUserData.jsp?str="
								+ urlEncode(dataText) + "~" + facebookUid + "~" + urlEncode(screen.playerName) + "~"
								+ screen.tadkaId + "~" + checksum + "~" + batterSpriteIndex + "~" + pickIndexA + "~"
								+ scoreLimit;
					} else {
						String checksum = urlEncode(screen.playerName.toUpperCase() + getString(238));
						url = "http://www.gamehost.example/fb/cricket_j2me/updateUserData.jsp?str=" + urlEncode("")
								+ "~" + urlEncode("") + "~" + urlEncode(screen.playerName) + "~" + screen.tadkaId
								+ "~" + checksum + "~" + batterSpriteIndex + "~" + pickIndexA + "~" + scoreLimit;
					}
					for (int k = 0; k < 15; k++) {
						url = url + "~" + batNames[k][0];
					}
					openUrl(url + "~");
				} catch (Exception exception) {
				}
				dialogChoice = 0;
				dialogText = null;
				screen.stateTimer = 0;
				screen.changeScreen(20);
				requestType = 1;
				return;
			}
			break;
		}
		case 33: {
			if (q) {
				dataType = 33;
				openLogoutPage();
				dataText = null;
				fbLinked = false;
				screen.refreshAll();
				return;
			} else if (w) {
				screen.stateTimer = 0;
				screen.errorCount = 0;
				screen.changeScreen(3);
				fbAuthOk = false;
				screen.refreshView(50);
				return;
			}
			break;
		}
		case 36:
		case 58: {
			if (q) {
				pushScreen(3);
				screen.refreshView(5);
				return;
			} else if (w) {
				if (screen.SCREEN == 36) {
					screen.changeScreen(3);
				} else {
					screen.SCREEN = 45;
					loginState = 0;
					screen.previousScreen = 45;
					screen.menuVariant = 2;
				}
				screen.refreshView(5);
				return;
			}
			break;
		}
		case 38: {
			if (q) {
				if (flagSeven) {
					if (mode == 1) {
						screen.changeScreen(70);
						flagSeven = false;
					}
				} else if (mode == 2) {
					requestType = 23;
					requestPage(requestType, 0, 12);
				} else if (hasOnlineTeam) {
					screen.changeScreen(30);
					requestType = 9;
					screen.stateTimer = 0;
					dialogText = null;
					dialogChoice = 0;
				} else if (screen.profileData != null && !screen.profileData.equals("")) {
					screen.parseSavedProfile();
					screen.changeScreen(8);
				} else {
					requestType = 8;
					screen.changeScreen(30);
					flagSeven = false;
					screen.stateTimer = 0;
					dialogText = null;
					dialogChoice = 0;
				}
				screen.refreshView(55);
				return;
			} else if (w) {
				if (!flagSeven && mode == 1) {
					screen.changeScreen(70);
					flagSeven = false;
				}
				screen.refreshView(55);
				return;
			}
			break;
		}
		case 39: {
			if (q || e) {
				screen.changeScreen(40);
				screen.refreshView(5);
				return;
			}
			break;
		}
		case 40: {
			if (!q && !e) {
				break;
			}
			if (mode == 0) {
				if (active) {
					clearPending2();
					screen.changeScreen(76);
				} else {
					screen.changeScreen(81);
				}
				screen.refreshView(5);
				return;
			}
			if (mode == 1 && bonusPoints - 1 <= 0) {
				screen.changeScreen(41);
				screen.refreshView(55);
				return;
			}
			clearPending2();
			if (mode == 1) {
				String nameStr = "";
				String userData = "";
				String uid;
				if (fbLinked && screen.lastChoice != 1) {
					uid = facebookUid;
				} else {
					uid = screen.tadkaId;
				}
				String url;
				if (active) {
					url = "http://www.gamehost.example/fb/cricket_j2me/fbchallengeLeague.jsp?gameid=" + gameId
							+ "&id=" + playerId + "&fbuid=" + uid + "&cfbuid=" + challengerId + "&cid=" + localeText2
							+ "&cscore=" + ballsBowled;
				} else {
					url = "http://www.gamehost.example/fb/cricket_j2me/fbchallengeLeague.jsp?gameid=" + gameId
							+ "&id=" + playerId + "&fbuid=" + uid + "&cfbuid=" + challengerId + "&score="
							+ ballsBowled + "&mode=" + mode;
				}
				screen.stateTimer = 0;
				dialogText = null;
				dialogChoice = 0;
				openUrl(url);
				requestType = 10;
			} else if (mode == 2) {
				if (!active) {
					screen.stateTimer = 0;
					dialogChoice = 0;
					dialogText = null;
					displayWidth = GameTables.negativePointSetF[bestScore][6];
					requestType = 26;
					String url = "http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
							+ "&matchId=" + countryIndex + "&totalball=" + 0 + "&target=" + ballsBowled + "&wicket="
							+ 0 + "&totalfour=" + bonusStrokes + "&totalsix=" + displayY + "&oppId=" + deadlineMillis
							+ "&userxp=" + displayWidth + "&runs=" + (ballsBowled - 1)
							+ "&hundreds=0&fifties=0&wins=" + profileFields[3] + "&type=24";
					if (mode == 2) {
						lastScoreUrl = url;
						saveChallengeState(1);
					}
					openUrl(url);
					screen.changeScreen(20);
				} else {
					screen.stateTimer = 0;
					dialogChoice = 0;
					dialogText = null;
					requestType = 29;
					if (ballsBowled > bonusPoints) {
						displayWidth = GameTables.negativePointSetF[xpLevel][7] * displayY
								+ GameTables.negativePointSetF[xpLevel][8] * bonusStrokes
								+ GameTables.negativePointSetF[xpLevel][3];
						ballsCount = 0;
						int winBonus = battingStat;
					} else if (ballsBowled < bonusPoints - 1) {
						displayWidth = GameTables.negativePointSetF[xpLevel][7] * displayY
								+ GameTables.negativePointSetF[xpLevel][8] * bonusStrokes
								+ GameTables.negativePointSetF[xpLevel][4];
						ballsCount = 1;
						int loseBonus = bonusLose;
					} else if (ballsBowled == bonusPoints - 1) {
						displayWidth = GameTables.negativePointSetF[xpLevel][7] * displayY
								+ GameTables.negativePointSetF[xpLevel][8] * bonusStrokes
								+ GameTables.negativePointSetF[xpLevel][5];
						ballsCount = 8;
						int tieBonus = bonusTie;
					}
					String url = "http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
							+ "&matchId=" + countryIndex + "&totalball=" + ballsCount + "&target=" + ballsBowled
							+ "&wicket=" + extrasRuns + "&totalfour=" + bonusStrokes + "&totalsix=" + displayY
							+ "&userxp=" + displayWidth + "&type=37";
					updateBonus();
					if (mode == 2) {
						lastScoreUrl = url;
						saveChallengeState(1);
					}
					openUrl(url);
					screen.changeScreen(20);
				}
			}
			screen.changeScreen(20);
			screen.refreshView(55);
			return;
		}
		case 41: {
			if (q) {
				screen.changeScreen(70);
				screen.refreshView(5);
				return;
			}
			break;
		}
		case 42: {
			if (q || e) {
				if (mode == 2) {
					backdropImage = null;
					screen.stateTimer = 0;
					dialogChoice = 0;
					dialogText = null;
					requestType = 24;
					requestPage(requestType, 0, 12);
					screen.changeScreen(62);
				} else {
					screen.rankingRows = null;
					screen.offlineMode = true;
					requestType = 6;
					requestPage(6, 0, 12);
					screen.changeScreen(70);
				}
				screen.refreshView(2);
				return;
			}
			break;
		}
		case 43: {
			if (drawn) {
				if (q) {
					screen.changeScreen(3);
					drawn = false;
					screen.refreshView(22);
					return;
				}
				break;
			}
			if (listRows != null) {
				if (y || o) {
					screen.buttons[5].playAnimation(15);
					screen.refreshView(25);
				}
				if (u || p) {
					screen.buttons[5].playAnimation(16);
					screen.refreshView(25);
				}
			}
			if (w) {
				resources.cancel();
				screen.changeScreen(3);
				screen.refreshView(5);
				return;
			}
			break;
		}
		case 45: {
			switch (loginState) {
			case 0: {
				if (r || s) {
					screen.selectedRow = screen.previousIndex(screen.menuVariant);
					screen.refreshView(515);
				} else if (t || ac) {
					screen.selectedRow = screen.nextIndex(screen.menuVariant);
					screen.refreshView(503);
				}
				if (q) {
					switch (screen.selectedRow) {
					case 0:
						loginState = 1;
						challengeSent = false;
						compactMode = false;
						screen.changeScreen(46);
						break;
					case 1:
						loginState = 5;
						challengeSent = false;
						compactMode = false;
						screen.changeScreen(46);
						break;
					default:
						break;
					}
					screen.refreshView(556);
					return;
				}
				if (w) {
					screen.changeScreen(58);
					return;
				}
				break screens;
			}
			case 2: {
				if (!q && !e) {
					break screens;
				}
				if (leagueOn == 0) {
					screen.changeScreen(3);
				} else if (leagueOn == 1) {
					if (!fbLinked) {
						screen.changeScreen(29);
						requestType = 0;
					} else {
						screen.changeScreen(3);
					}
				}
				saveAppString((byte) 9, screen.playerName);
				screen.refreshView(516);
				return;
			}
			case 3: {
				if (!q && !e) {
					break screens;
				}
				loginState = 1;
				screen.changeScreen(46);
				ballCounter = 45;
				screen.previousScreen = 45;
				screen.refreshView(517);
				return;
			}
			case 6: {
				if (!q && !e) {
					if (w) {
						loginState = 0;
						screen.refreshView(523);
						break;
					}
					break screens;
				}
				loginState = 5;
				screen.SCREEN = 46;
				screen.refreshView(522);
				return;
			}
			case 7: {
				if (q) {
					screen.previousScreen = 45;
					loginState = 1;
					screen.stateTimer = 0;
					startConnecting("http://www.portal.example/tdk/t6/api2/login.jsp?username=" + screen.playerName
							+ "&password=" + screen.secondaryName, 1);
					screen.refreshView(120);
					return;
				}
				if (w) {
					loginState = 0;
					screen.menuVariant = 2;
					screen.selectedRow = 0;
					screen.previousScreen = 45;
					ballCounter = 45;
					screen.refreshView(519);
					return;
				}
				break screens;
			}
			case 8: {
				if (q) {
					loginState = 5;
					screen.changeScreen(46);
					screen.previousScreen = 45;
					screen.refreshView(520);
					return;
				}
				if (w) {
					loginState = 0;
					screen.changeScreen(45);
					screen.refreshView(521);
					return;
				}
				break screens;
			}
			case 9: {
				if (!q && !e) {
					break screens;
				}
				screen.SCREEN = 45;
				loginState = 0;
				screen.menuVariant = 2;
				screen.selectedRow = 0;
				screen.previousScreen = 45;
				ballCounter = 45;
				screen.refreshView(518);
				return;
			}
			default:
				break;
			}
			return;
		}
		case 46: {
			tickInput();
			if (screen.ordinalIndex++ > 30) {
				screen.ordinalIndex = 0;
			}
			if (keyCode == 8) {
				screen.lastKey = -2;
				screen.inputLimit = 21;
				if (screen.previousScreen == 45 && loginState == 1 && screen.nameLength > 9) {
					screen.nameLength--;
					screen.displayBuffer = screen.displayBuffer.deleteCharAt(screen.nameLength);
				} else {
					if (screen.displayBuffer.charAt(screen.nameLength) == '-' && screen.nameLength > 0) {
						screen.nameLength--;
					}
					screen.displayBuffer = screen.displayBuffer.deleteCharAt(screen.nameLength);
					screen.displayBuffer.append("-");
				}
				screen.refreshView(8);
				keyCode = -1;
				System.out.println("after QTKeyCode=" + keyCode);
			} else if (y) {
				if (inputField == 0) {
					screen.inputCursor = 0;
					if (screen.nameLength > 0) {
						screen.nameLength--;
					}
				}
				screen.refreshView(6);
			} else if (u) {
				if (inputField == 0) {
					screen.inputCursor = 0;
					if (screen.nameLength < screen.displayBuffer.toString().indexOf("-") && screen.inputLimit >= 20) {
						screen.nameLength++;
					} else {
						screen.nameLength = 0;
					}
				}
				screen.refreshView(7);
			}

			// the cursor moves on once the key has been held long enough
			if (screen.inputLimit < 20 && ++screen.inputLimit == 20) {
				if (screen.previousScreen == 45 && loginState == 1) {
					screen.nameLength++;
					if (screen.nameLength >= screen.displayBuffer.length()) {
						screen.displayBuffer.append("-");
					}
				} else if (screen.nameLength < screen.displayBuffer.length() - 1) {
					screen.nameLength++;
				}
				screen.lastKey = 0;
				screen.keyRepeat = 0;
			}

			if (keyCode != -1 && keyCode >= 33 && keyCode <= 176) {
				screen.displayBuffer.setCharAt(screen.nameLength, (char) keyCode);
				screen.inputLimit = 15;
				screen.lastKey = 0;
				screen.keyRepeat = 0;
			}

			if ((r || t) && (screen.previousScreen == 45 || screen.previousScreen == 58) && loginState == 1) {
				screen.refreshView(5);
				if (inputField == 0) {
					inputField = 1;
				} else {
					inputField = 0;
				}
				if ((screen.previousScreen == 45 || screen.previousScreen == 58) && loginState == 1) {
					if (inputField == 0) {
						screen.inputLimit = 21;
						screen.nicknameBuffer = screen.displayBuffer;
						screen.displayBuffer = screen.nameBuffer;
						if ((screen.nameLength = screen.displayBuffer.toString().indexOf("-")) == -1) {
							screen.nameLength = screen.displayBuffer.length();
						}
					} else if (inputField == 1) {
						screen.inputLimit = 21;
						screen.nameBuffer = screen.displayBuffer;
						screen.displayBuffer = screen.nicknameBuffer;
						if ((screen.nameLength = screen.displayBuffer.toString().indexOf("-")) == -1) {
							screen.nameLength = screen.displayBuffer.length() - 1;
						}
					}
				}
			}

			if (q) {
				screen.refreshView(22);
				int count = 0;
				StringBuffer buffer = new StringBuffer(screen.displayBuffer.toString());
				for (int k = 0; k < screen.displayBuffer.length(); k++) {
					if (screen.displayBuffer.charAt(k) == '-') {
						count++;
						screen.displayBuffer.setCharAt(k, ' ');
					}
				}
				if (inputField == 0) {
					if (screen.previousScreen == 45 || screen.previousScreen == 58) {
						if (loginState == 1) {
							if (count >= screen.displayBuffer.length()) {
								screen.inputMode = 10;
								screen.displayBuffer = new StringBuffer("----------");
								screen.nameBuffer = screen.displayBuffer;
								return;
							}
							if (screen.nicknameBuffer.toString().indexOf("-") != -1) {
								for (int k = 0; k < screen.nicknameBuffer.length(); k++) {
									if (screen.nicknameBuffer.charAt(k) == '-') {
										screen.nicknameBuffer.setCharAt(k, ' ');
									}
								}
							}
							if (screen.nicknameBuffer.toString().trim().length() == 0) {
								screen.inputMode = 10;
								screen.nicknameBuffer = new StringBuffer("----------");
								screen.displayBuffer = buffer;
								screen.nameBuffer = screen.displayBuffer;
								return;
							}
						} else if (loginState == 5 && screen.displayBuffer.toString().trim().length() < 4) {
							screen.inputMode = 10;
							screen.nameLength = 0;
							screen.displayBuffer = new StringBuffer("----------");
							screen.nameBuffer = screen.displayBuffer;
							return;
						}
					}
					screen.nameBuffer = screen.displayBuffer;
				} else {
					if (count >= screen.displayBuffer.length()) {
						screen.inputMode = 10;
						screen.displayBuffer = new StringBuffer("----------");
						screen.nicknameBuffer = screen.displayBuffer;
						return;
					}
					if (screen.nameBuffer.toString().indexOf("-") != -1) {
						for (int k = 0; k < screen.nameBuffer.length(); k++) {
							if (screen.nameBuffer.charAt(k) == '-') {
								screen.nameBuffer.setCharAt(k, ' ');
							}
						}
					}
					if (screen.nameBuffer.toString().trim().length() == 0) {
						screen.inputMode = 10;
						screen.nameBuffer = new StringBuffer("----------");
						screen.displayBuffer = buffer;
						screen.nicknameBuffer = screen.displayBuffer;
						return;
					}
					screen.nicknameBuffer = screen.displayBuffer;
				}

				if (count < screen.displayBuffer.length()) {
					if (screen.previousScreen != 55 && screen.previousScreen != 65) {
						if (screen.previousScreen == 45 || screen.previousScreen == 58) {
							screen.tempText = screen.nameBuffer.toString().trim();
							if (loginState == 1) {
								screen.extraText = screen.nicknameBuffer.toString().trim();
								screen.secondaryName = screen.extraText;
								screen.playerName = screen.tempText;
								startConnecting("http://www.portal.example/tdk/t6/api2/login.jsp?username="
										+ screen.tempText + "&password=" + screen.extraText, 1);
							} else {
								startConnecting("http://www.portal.example/tdk/t6/api2/signup.jsp?un="
										+ screen.tempText, 5);
							}
							screen.refreshView(6);
							return;
						}
					} else {
						char first = screen.nameBuffer.toString().charAt(0);
						if (first >= 'A' && first <= 'z') {
							enteredName = screen.nameBuffer.toString();
							nameIndex = entryIndex;
							isGameOver = true;
							if (screen.previousScreen == 55 || screen.previousScreen == 65) {
								isFirstInnings = true;
								if (compactMode) {
									requestType = 20;
									requestPage(20, 0, 12);
									screen.changeScreen(55);
									resetScroll();
								} else if (challengeSent) {
									rawListData = null;
									listRows = null;
									resultCount = -1;
									requestType = 37;
									requestPage(37, 0, 12);
									screen.changeScreen(55);
									resetScroll();
								}
								screen.stateTimer = 0;
								dialogChoice = 0;
								dialogText = null;
								screen.changeScreen(55);
								screen.refreshView(69);
							}
						} else {
							listReady = true;
							screen.changeScreen(55);
							resultCount = 0;
						}
					}
					screen.refreshView(69);
				} else {
					screen.inputMode = 10;
					screen.displayBuffer = null;
					if (screen.previousScreen != 55 && screen.previousScreen != 65) {
						screen.displayBuffer = new StringBuffer("-------");
					} else {
						screen.displayBuffer = new StringBuffer("----------");
					}
					if (inputField == 0) {
						screen.nameBuffer = screen.displayBuffer;
					} else {
						screen.nicknameBuffer = screen.displayBuffer;
					}
				}
				screen.refreshView(5);
				return;
			}

			if (w) {
				if (!compactMode && !challengeSent) {
					if (screen.previousScreen == 55 || screen.previousScreen == 65) {
						if (resultCount > 12) {
							listRows = null;
							rawListData = null;
						} else {
							listRows = null;
							loadColumns(rawListData, resultCount);
						}
						listIndex = 0;
					}
					if (screen.previousScreen != 55 && screen.previousScreen != 65) {
						if (screen.previousScreen != 45 && screen.previousScreen != 58) {
							screen.changeScreen(14);
						} else {
							loginState = 0;
							screen.changeScreen(screen.previousScreen);
						}
					} else {
						screen.SCREEN = screen.previousScreen;
					}
				} else {
					listRows = null;
					rawListData = null;
					screen.changeScreen(65);
					screen.refreshView(54);
					compactMode = false;
					challengeSent = false;
				}
				screen.refreshView(112);
				return;
			}
			break;
		}
		case 48: {
			if (drawn) {
				if (q || w) {
					screen.changeScreen(3);
					drawn = false;
					screen.refreshView(24);
					return;
				}
				break;
			}
			if (listRows != null) {
				if (r || s) {// key up
					if (listIndex > listTop) {
						listIndex--;
					}
					screen.refreshView(2);
				} else if (t || ac) {// key down
					if (listIndex < (listTop + pageSize < listRows.length ? listTop + pageSize : listRows.length) - 1) {
						listIndex++;
					}
					screen.refreshView(2);
				}
				if (y || o) {
					screen.buttons[5].playAnimation(15);
					screen.refreshView(22);
				}
				if (u || p) {
					screen.buttons[5].playAnimation(16);
					screen.refreshView(22);
				}
				if (w) {
					rawListData = null;
					resources.cancel();
					screen.changeScreen(3);
					screen.refreshView(55);
				} else if ((e || q) && screen.softKeyLeft != -1) {
					if (listRows != null) {
						maxFixtures = 1;
						localeText2 = listRows[listIndex][0].trim();
						localeText5 = listRows[listIndex][1];
						if (rawListData != null) {
							String temp = listRows[listIndex][2];
							int start = rawListData.indexOf(localeText5);
							int end = rawListData.indexOf("~", start);
							localeText1 = rawListData.substring(end + 1, rawListData.indexOf("~", end + 1));
						} else {
							localeText1 = listRows[listIndex][2];
						}
						bonusPoints = Integer.parseInt(listRows[listIndex][4].trim()) + 1;
						mode = Integer.parseInt(listRows[listIndex][5]);
						localeText3 = listRows[listIndex][2];
						bonusPoints = Integer.parseInt(listRows[listIndex][4].trim()) + 1;
						challengerId = listRows[listIndex][1];
						screen.offlineMode = true;
						screen.changeScreen(49);
					}
					screen.refreshView(55);
				}
			}
			if (w && listSource == 0) {
				rawListData = null;
				resources.cancel();
				screen.changeScreen(3);
				screen.refreshView(55);
				return;
			}
			break;
		}
		case 49: {
			if (q) {
				requestType = 8;
				screen.changeScreen(30);
				screen.stateTimer = 0;
				dialogText = null;
				dialogChoice = 0;
				active = true;
				screen.refreshView(5);
				return;
			} else if (w) {
				screen.changeScreen(48);
				screen.refreshView(566);
				return;
			}
			break;
		}
		case 51: {
			if (q) {
				screen.changeScreen(3);
				screen.refreshView(36);
				return;
			}
			break;
		}
		case 54: {
			if (q) {
				requestType = 17;
				openLogoutPage();
				connectFlag = 1;
				screen.refreshView(25);
			}
			if (w) {
				facebookUid = null;
				fbLinked = false;
				screen.changeScreen(3);
				screen.refreshView(22);
				return;
			}
			break;
		}
		case 55: {
			if (drawn) {
				if (q || e) {
					screen.changeScreen(65);
					listReady = true;
					drawn = false;
					screen.refreshView(223);
					return;
				}
				break;
			}
			if (listRows != null) {
				if (r || s) {// key up
					if (listIndex > listTop) {
						listIndex--;
					}
					screen.refreshView(2);
				} else if (t || ac) {// key down
					if (listIndex < (listTop + pageSize < listRows.length ? listTop + pageSize : listRows.length) - 1) {
						listIndex++;
					}
					screen.refreshView(2);
				}
				if (y || o) {
					screen.buttons[5].playAnimation(15);
					screen.refreshView(22);
				}
				if (u || p) {
					screen.buttons[5].playAnimation(16);
					screen.refreshView(22);
				}
				if (aa) {
					if (!compactMode) {
						screen.changeScreen(46);
					}
					screen.refreshView(2);
				}
				if (m) {
					challengeSent = true;
					compactMode = false;
					screen.changeScreen(46);
					screen.refreshView(2);
				}
			}
			if (w && screen.softKeyRight != -1) {
				if (resultCount == 0) {
					listRows = null;
					rawListData = null;
					screen.stateTimer = 0;
					dialogChoice = 0;
					dialogText = null;
					requestType = 27;
					requestPage(requestType, 0, 12);
					screen.changeScreen(65);
					listKind = 2;
					screen.refreshView(2);
				} else if (fullList) {
					screen.stateTimer = 0;
					dialogChoice = 0;
					dialogText = null;
					requestType = 27;
					requestPage(requestType, 0, 12);
					screen.changeScreen(65);
					listKind = 2;
					fullList = false;
					reloadFriends = true;
				} else {
					requestType = -1;
					resources.cancel();
					listRows = null;
				}
				screen.refreshView(2);
			}
			if (!q && !e) {
				break;
			}
			difficultyLevel = 15;
			gameOver = true;
			firstInnings = true;
			batImages = null;
			reservePlayers = null;
			bodyFrames = null;
			awayPlayers = null;
			dualPanel = true;
			resetLinkTables();
			ballsBowled = 0;
			bonusPoints = 0;
			if (resultCount == 0 && compactMode && !challengeSent) {
				challengeSent = true;
				compactMode = false;
				screen.changeScreen(46);
			} else if (resultCount > 0) {
				if (compactMode) {
					screen.stateTimer = 0;
					dialogText = null;
					dialogChoice = 0;
					screen.changeScreen(20);
					requestType = 28;
					openUrl("http://www.gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
							+ "&type=6");
					String xpText = listRows[listIndex][3];
					deadlineMillis = Long.parseLong(listRows[listIndex][4]);
					errorText = listRows[listIndex][1];
					bestScore = levelForXp(Integer.parseInt(xpText));
					maxOvers = Integer.parseInt(xpText);
					currentOvers = Integer.parseInt(xpText) - GameTables.negativePointSetF[bestScore - 1][2];
					backdropImage = scaleImage(backdropImage, 60, 60);
					avatarImage = friendImages[listIndex];
					avatarImage = scaleImage(avatarImage, 60, 60);
				} else if (challengeSent) {
					challengeSent = false;
					compactMode = false;
					screen.changeScreen(20);
					requestType = 38;
					deadlineMillis = Long.parseLong(listRows[listIndex][0]);
					errorText = listRows[listIndex][1];
					try {
						openUrl("http://www.gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
								+ "&gameid=" + gameId + "&name=" + urlEncode(dataText) + "&cfbuid=" + deadlineMillis
								+ "&cname=" + urlEncode(errorText) + "&type=49");
					} catch (Exception exception) {
					}
				}
			}
			screen.refreshView(12);
			return;
		}
		case 59: {
			if (r || s) {
				if (screen.selectedRow > 0) {
					screen.selectedRow--;
				}
				if (screen.selectedRow >= 0 && screen.selectedRow < scroll && scroll >= 0) {
					scroll--;
				}
				screen.buttons[0].playAnimation(6);
				screen.refreshView(59);
				return;
			}
			if (t || ac) {
				if (screen.selectedRow < 69) {
					screen.selectedRow++;
				}
				if (screen.selectedRow > 2 && scroll + 3 < 70) {
					scroll++;
				}
				screen.buttons[0].playAnimation(7);
				screen.refreshView(513);
				return;
			}
			if (w) {
				screen.changeScreen(3);
				screen.refreshView(233);
				return;
			}
			break;
		}
		case 60: {
			if (r || s) {
				screen.selectedRow = previousOption(screen.menuVariant, screen.selectedRow);
				screen.refreshView(512);
			} else if (t || ac) {
				screen.selectedRow = nextOption(screen.menuVariant, screen.selectedRow);
				screen.refreshView(502);
			}
			if (!q && !e) {
				if (w) {
					screen.changeScreen(3);
					screen.refreshView(22);
					return;
				}
				break;
			}
			if (screen.selectedRow == 0) {
				isMenuOpen = !isMenuOpen;
				sound.playSound((byte) 6);
				screen.refreshView(545);
				return;
			}
			if (screen.selectedRow == 1) {
				screen.changeScreen(27);
				screen.refreshView(35);
				return;
			}
			if (screen.selectedRow == 2) {
				screen.changeScreen(80);
				screen.refreshView(54);
				return;
			}
			if (screen.selectedRow == 3 && gameType == 1) {
				dialogChoice = 0;
				dialogText = null;
				screen.stateTimer = 0;
				requestType = 41;
				drawn = false;
				screen.changeScreen(20);
				screen.refreshView(22);
				return;
			}
			break;
		}
		case 62: {
			if (listReady && backdropImage != null && dialogChoice == 200) {
				if (r || s) {
					if (screen.selectedRow >= 2) {
						if (listIndex > listTop) {
							listIndex--;
						} else {
							screen.selectedRow--;
						}
					} else if (screen.selectedRow > 0) {
						screen.selectedRow--;
					}
					screen.buttons[6].playAnimation(18);
					screen.refreshView(56);
					return;
				}
				if (t || ac) {
					if (screen.selectedRow == 3
							&& listIndex < (listTop + pageSize < matchRows.length ? listTop + pageSize : matchRows.length) - 1) {
						listIndex++;
					}
					if (screen.selectedRow < (matchRows != null ? 3 : 2)) {
						screen.selectedRow++;
					}
					screen.buttons[6].playAnimation(19);
					screen.refreshView(56);
					return;
				}
				if (u || p) {
					screen.buttons[5].playAnimation(16);
					screen.refreshView(22);
					return;
				}
				if (y || o) {
					screen.buttons[5].playAnimation(15);
					screen.refreshView(22);
					return;
				}
				if (q) {
					switch (screen.selectedRow) {
					case 0:
						screen.changeScreen(63);
						break;
					case 1:
						screen.stateTimer = 0;
						dialogText = null;
						dialogChoice = 0;
						requestType = 25;
						screen.changeScreen(20);
						openUrl("http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
								+ "&type=23");
						listKind = 1;
						break;
					case 2: {
						opponentRows = null;
						screen.stateTimer = 0;
						dialogChoice = 0;
						dialogText = null;
						requestType = 27;
						requestPage(requestType, 0, 12);
						screen.changeScreen(65);
						listKind = 2;
						break;
					}
					default: {
						difficultyLevel = 15;
						gameOver = true;
						firstInnings = true;
						batImages = null;
						reservePlayers = null;
						bodyFrames = null;
						awayPlayers = null;
						dualPanel = true;
						resetLinkTables();
						ballsBowled = 0;
						bonusPoints = 0;
						saveMatchState();
						int status = Integer.parseInt(matchRows[listIndex][20]);
						if (status != 2 && status != 6) {
							if (status != 0 && status != 1 && status != 8) {
								break;
							}
							dialogChoice = 0;
							dialogText = null;
							screen.stateTimer = 0;
							countryIndex = Integer.parseInt(matchRows[listIndex][0]);
							bestScore = Integer.parseInt(matchRows[listIndex][25]);
							bonusStrokes = Integer.parseInt(matchRows[listIndex][13]);
							displayY = Integer.parseInt(matchRows[listIndex][15]);
							extrasRuns = Integer.parseInt(matchRows[listIndex][9]);
							ballsBowled = Integer.parseInt(matchRows[listIndex][7]);
							String xp = "";
							if (Integer.parseInt(matchRows[listIndex][20]) == 0) {
								xp = String.valueOf(GameTables.negativePointSetF[bestScore][3]
										+ GameTables.negativePointSetF[bestScore][7] * displayY
										+ GameTables.negativePointSetF[bestScore][8] * bonusStrokes);
							} else if (Integer.parseInt(matchRows[listIndex][20]) == 1) {
								xp = String.valueOf(GameTables.negativePointSetF[bestScore][4]
										+ GameTables.negativePointSetF[bestScore][7] * displayY
										+ GameTables.negativePointSetF[bestScore][8] * bonusStrokes);
							} else if (Integer.parseInt(matchRows[listIndex][20]) == 8) {
								xp = String.valueOf(GameTables.negativePointSetF[bestScore][5]
										+ GameTables.negativePointSetF[bestScore][7] * displayY
										+ GameTables.negativePointSetF[bestScore][8] * bonusStrokes);
							}
							ballsCount = Integer.parseInt(matchRows[listIndex][20]);
							String wickets = matchRows[listIndex][9];
							String runs = matchRows[listIndex][7];
							bonusPoints = Integer.parseInt(matchRows[listIndex][8]);
							maxOvers = GameTables.negativePointSetF[Integer.parseInt(matchRows[listIndex][25])][1];
							String xpText = matchRows[listIndex][17];
							bestScore = levelForXp(Integer.parseInt(matchRows[listIndex][17]));
							maxOvers = GameTables.negativePointSetF[bestScore][1];
							currentOvers = Integer.parseInt(matchRows[listIndex][17])
									- GameTables.negativePointSetF[bestScore - 1][2];
							requestType = 30;
							openUrl("http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
									+ "&type=38&matchId=" + countryIndex + "&userxp=" + xp + "&totalsix=" + displayY
									+ "&totalfour=" + bonusStrokes + "&wicket=" + extrasRuns + "&runs=" + runs
									+ "&hundreds=" + ballsCount + "&fifties=0");
							active = true;
							updateBonus();
							if (backdropImage == null) {
								backdropImage = resources.defaultImage;
							}
							backdropImage = scaleImage(backdropImage, 60, 60);
							if (avatarImage == null) {
								avatarImage = resources.defaultImage;
							} else {
								avatarImage = friendImages[listIndex];
							}
							if (avatarImage != null) {
								avatarImage = scaleImage(avatarImage, 60, 60);
							}
							screen.changeScreen(69);
							break;
						}
						avatarImage = null;
						countryIndex = Integer.parseInt(matchRows[listIndex][0]);
						active = true;
						bonusPoints = Integer.parseInt(matchRows[listIndex][8]) + 1;
						deadlineMillis = Long.parseLong(matchRows[listIndex][2]);
						errorText = matchRows[listIndex][6];
						screen.changeScreen(66);
						backdropImage = scaleImage(backdropImage, 60, 60);
						avatarImage = friendImages[listIndex];
						if (avatarImage == null) {
							avatarImage = resources.defaultImage;
						}
						avatarImage = scaleImage(avatarImage, 60, 60);
						bestScore = levelForXp(Integer.parseInt(matchRows[listIndex][17]));
						maxOvers = GameTables.negativePointSetF[bestScore][1];
						currentOvers = Integer.parseInt(matchRows[listIndex][17])
								- GameTables.negativePointSetF[bestScore - 1][2];
						break;
					}
					}
					screen.refreshView(56);
					return;
				}
				if (w) {
					screen.lastChoice = -1;
					if (matchListState != -1) {
						matchRows = null;
						screen.changeScreen(4);
						screen.refreshView(56);
						return;
					}
					break;
				}
				if (aa) {
					backdropImage = null;
					screen.stateTimer = 0;
					dialogChoice = 0;
					dialogText = null;
					requestType = 24;
					requestPage(requestType, 0, 12);
					screen.changeScreen(62);
					return;
				}
				break;
			}
			if (drawn) {
				if (q) {
					try {
						backdropImage = null;
						screen.stateTimer = 0;
						dialogChoice = 0;
						dialogText = null;
						requestType = 24;
						requestPage(requestType, 0, 12);
						screen.changeScreen(62);
						drawn = false;
						screen.refreshView(223);
						return;
					} catch (Exception exception) {
						dialogChoice = -1;
						return;
					}
				}
				if (w) {
					try {
						drawn = false;
						screen.changeScreen(4);
						screen.refreshView(223);
						return;
					} catch (Exception exception) {
						dialogChoice = -1;
						return;
					}
				}
			}
			break;
		}
		case 63: {
			if (w) {
				screen.changeScreen(62);
				if (matchRows == null) {
					screen.menuVariant = 3;
				} else {
					screen.menuVariant = matchRows.length;
				}
				screen.refreshView(33);
				return;
			}
			break;
		}
		case 65: {
			if (drawn) {
				if (q) {
					screen.stateTimer = 0;
					dialogChoice = 0;
					dialogText = null;
					requestType = 27;
					requestPage(requestType, 0, 12);
					screen.changeScreen(65);
					listKind = 2;
					drawn = false;
					screen.refreshView(54);
					return;
				}
				if (w) {
					listReady = true;
					drawn = false;
					dialogChoice = 200;
					screen.changeScreen(62);
					drawn = false;
					screen.refreshView(54);
					return;
				}
				break;
			}
			if (opponentRows != null) {
				if (u || p) {
					screen.buttons[5].playAnimation(16);
					screen.refreshView(2);
				}
				if (y || o) {
					screen.buttons[5].playAnimation(15);
					screen.refreshView(2);
				}
				if (r || s) {
					if (listIndex > listTop) {
						listIndex--;
					}
					screen.refreshView(2);
				} else if (t || ac) {
					if (listIndex < (listTop + pageSize < opponentRows.length ? listTop + pageSize : opponentRows.length) - 1) {
						listIndex++;
					}
					screen.refreshView(2);
				}
				if (q || e) {
					difficultyLevel = 15;
					gameOver = true;
					firstInnings = true;
					batImages = null;
					reservePlayers = null;
					bodyFrames = null;
					awayPlayers = null;
					dualPanel = true;
					resetLinkTables();
					ballsBowled = 0;
					bonusPoints = 0;
					resetMatch();
					screen.stateTimer = 0;
					dialogText = null;
					dialogChoice = 0;
					screen.changeScreen(20);
					requestType = 28;
					openUrl("http://www.gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
							+ "&type=6");
					deadlineMillis = Long.parseLong(opponentRows[listIndex][0]);
					errorText = opponentRows[listIndex][2];
					bestScore = levelForXp(Integer.parseInt(opponentRows[listIndex][3]));
					maxOvers = GameTables.negativePointSetF[bestScore][1];
					currentOvers = Integer.parseInt(opponentRows[listIndex][3])
							- GameTables.negativePointSetF[bestScore - 1][2];
					if (backdropImage != null) {
						backdropImage = scaleImage(backdropImage, 60, 60);
					}
					avatarImage = friendImages[listIndex];
					if (avatarImage == null) {
						avatarImage = resources.defaultImage;
					}
					avatarImage = scaleImage(avatarImage, 60, 60);
				} else if (w) {
					screen.changeScreen(62);
					screen.menuVariant = matchRows != null ? matchRows.length + 3 : 3;
					if (matchRows != null) {
						resources.cancel();
						resources = new ImageLoader(this);
						resources.load(19, listTop);
					}
					screen.refreshView(25);
				}
				if (screen.isKeyCode10()) {
					challengeSent = false;
					compactMode = true;
					screen.changeScreen(46);
					screen.refreshView(2);
				}
				if (screen.isKeyCode3()) {
					challengeSent = true;
					compactMode = false;
					screen.changeScreen(46);
					screen.refreshView(2);
				}
			}
			if (w) {
				if (resultCount != -1) {
					resultCount = -1;
					screen.changeScreen(62);
					screen.menuVariant = matchRows != null ? matchRows.length + 3 : 3;
					if (matchRows != null) {
						resources.cancel();
						resources = new ImageLoader(this);
						resources.load(19, listTop);
					}
				}
				screen.refreshView(25);
				return;
			}
			break;
		}
		case 66: {
			if (q || e) {
				bowlerStyle = randomBetween(40, 57);
				batterStyle = randomBetween(0, 33);
				pickIndexA = randomBetween(40, 57);
				if (pickIndexA == bowlerStyle) {
					pickIndexA++;
					if (pickIndexA > 57) {
						pickIndexA = 40;
					}
				}
				baseFrame = randomBetween(0, 33);
				if (baseFrame == batterStyle) {
					baseFrame++;
					if (baseFrame > 33) {
						baseFrame = 0;
					}
				}
				byteSlotSeed = (byte) randomBetween(0, 8);
				batterSpriteIndex = byteSlotSeed;
				bowlerSpriteIndex = (byte) randomBetween(0, 8);
				if (bowlerSpriteIndex == batterSpriteIndex) {
					bowlerSpriteIndex++;
					if (bowlerSpriteIndex > 8) {
						bowlerSpriteIndex = (byte) randomBetween(0, 7);
					}
				}
				loadTeamTable(itemStats, playerNames);
				loadTables(itemStats, playerNames);
				activeSide = 0;
				screen.changeScreen(12);
				return;
			}
			break;
		}
		case 67: {
			if (r || s) {
				screen.selectedRow = previousOption(screen.menuVariant, screen.selectedRow);
				screen.refreshView(511);
				return;
			}
			if (t || ac) {
				screen.selectedRow = nextOption(screen.menuVariant, screen.selectedRow);
				screen.refreshView(501);
				return;
			}
			if (w) {
				screen.lastChoice = -1;
				screen.changeScreen(60);
				screen.refreshView(142);
				return;
			}
			break;
		}
		case 69: {
			if (q || e) {
				checkAchievements();
				if (achievementCount != 0 && achievementData.indexOf(126) != -1) {
					screen.changeScreen(71);
				} else {
					backdropImage = null;
					screen.stateTimer = 0;
					dialogChoice = 0;
					dialogText = null;
					requestType = 24;
					requestPage(requestType, 0, 12);
					screen.changeScreen(62);
				}
				screen.refreshView(1);
				return;
			}
			break;
		}
		case 70: {
			if (drawn) {
				if (q || w) {
					screen.changeScreen(4);
					drawn = false;
					dialogChoice = 0;
					screen.refreshView(2);
					return;
				}
				break;
			}
			if (screen.rankingRows != null && !loadingList && !listFailed) {
				if (r) {
					if (listIndex > listTop) {
						listIndex--;
					}
					screen.refreshView(2);
				} else if (t) {
					if (listIndex < (listTop + pageSize < screen.rankingRows.length ? listTop + pageSize
							: screen.rankingRows.length) - 1) {
						listIndex++;
					}
					screen.refreshView(2);
				}
				if (y || o) {
					screen.buttons[5].playAnimation(15);
				}
				if (u || p) {
					screen.buttons[5].playAnimation(16);
				}
				if (q) {
					challengerId = screen.rankingRows[listIndex][1];
					if (challengerId == null || challengerId.equals("") || challengerId.equals("null")) {
						challengerId = screen.rankingRows[listIndex][3];
					}
					name = screen.rankingRows[listIndex][0];
					if (fbLinked) {
						String uid = facebookUid;
					} else {
						String uid = screen.tadkaId;
					}
					screen.changeScreen(38);
					screen.refreshView(5);
					return;
				}
				if (w) {
					screen.changeScreen(4);
					screen.refreshView(50);
					return;
				}
			}
			break;
		}
		case 71: {
			if (r || s) {
				if (screen.selectedRow > 0) {
					screen.selectedRow--;
				}
				if (screen.selectedRow >= 0 && screen.selectedRow < scroll && scroll >= 0) {
					scroll--;
				}
				screen.buttons[0].playAnimation(6);
				screen.refreshView(59);
				return;
			}
			if (t || ac) {
				if (screen.selectedRow < achievementCount - 1) {
					screen.selectedRow++;
				}
				if (screen.selectedRow > 2 && scroll + 3 < achievementCount) {
					scroll++;
				}
				screen.buttons[0].playAnimation(7);
				screen.refreshView(514);
				return;
			}
			if (q || e) {
				screen.stateTimer = 0;
				dialogChoice = 0;
				dialogText = null;
				requestType = 36;
				openUrl("http://www.gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
						+ "&type=43&achievementId=" + achievementData);
				unlockedAchievements = unlockedAchievements == null ? achievementData
						: unlockedAchievements + achievementData;
				markAchievement((byte) 1);
				saveAchievements();
				screen.changeScreen(20);
				return;
			}
			break;
		}
		case 72: {
			if (q || e) {
				screen.stateTimer = 0;
				dialogChoice = 0;
				dialogText = null;
				requestType = 27;
				requestPage(requestType, 0, 12);
				screen.changeScreen(65);
				listKind = 2;
				screen.refreshView(2);
				return;
			}
			break;
		}
		case 73: {
			if (r || s) {
				screen.selectedRow = screen.previousIndex(screen.menuVariant);
				screen.refreshView(6);
				return;
			}
			if (t || ac) {
				screen.selectedRow = screen.nextIndex(screen.menuVariant);
				screen.refreshView(8);
				return;
			}
			if (w) {
				screen.changeScreen(4);
				screen.selectedRow = 0;
				screen.refreshView(9);
				return;
			}
			if (q) {
				switch (screen.selectedRow) {
				case 0: {
					allocArrays();
					canRetry = true;
					int value = persistState(0, 100);
					System.out.println("value=" + value);
					if (value == 1) {
						if (mode == 0) {
							if (countryCode == null) {
								byteSlotSeed = (byte) randomBetween(0, 8);
							} else {
								byteSlotSeed = (byte) Integer.parseInt(countryCode);
								batterSpriteIndex = byteSlotSeed;
							}
							onGridChanged(GameTables.scratchPair);
						}
						screen.computeStats(itemStats);
						lastCode = 73;
						screen.changeScreen(5);
					} else {
						syncTeams(0, 12);
						System.out.println("0000 nextMatchFlag " + isKeyHeld + " " + currentLevel + "\t" + lastCode
								+ "\t" + screen.SCREEN + "\t" + knockoutRound);
						if (isKeyHeld) {
							active = false;
							syncTeams(1, 12);
							if (lastCode != 82) {
								if (knockoutRound == 0) {
									currentLevel = knockoutRound;
								}
								int round = assignRandom(currentLevel);
								currentLevel = knockoutRound;
								advanceRound(round);
							}
						} else {
							System.out.println("1111 nextMatchFlag " + isKeyHeld);
							syncMatch(0, 11);
							System.out.println("runs\t" + ballsBowled + "\tballs\t" + ballsBowled2);
							screen.changeScreen(12);
						}
					}
					screen.refreshView(2);
					break;
				}
				case 1:
					screen.changeScreen(87);
					screen.refreshView(434);
					return;
				default:
					break;
				}
				return;
			}
			break;
		}
		case 74: {
			if (q) {
				screen.changeScreen(76);
				screen.refreshView(53);
				return;
			}
			break;
		}
		case 75: {
			if (q || e) {
				screen.summaryText = null;
				screen.summaryTitle = null;
				screen.changeScreen(3);
				screen.refreshView(2);
				return;
			}
			break;
		}
		case 76: {
			if (q || e) {
				active = false;
				if (mode == 0) {
					advanceRound(assignRandom(currentLevel));
					persistState(1, 100);
				}
				screen.refreshView(2);
				return;
			}
			break;
		}
		case 77: {
			if (!q && !e) {
				if (r || s) {// key up
					if (fixtureIndex > 0) {
						fixtureIndex--;
						screen.buttons[6].playAnimation(18);
					}
					screen.refreshView(3);
					return;
				}
				if (t || ac) {// key down
					if (fixtureIndex <= fixtureWickets[currentLevel].length - 1 - 8) {
						fixtureIndex++;
						screen.buttons[6].playAnimation(19);
					}
					screen.refreshView(3);
					return;
				}
				break;
			}
			batterSpriteIndex = byteSlotSeed;
			if (fixtureWickets[currentLevel][cursor][0] == batterSpriteIndex) {
				bowlerSpriteIndex = (byte) fixtureWickets[currentLevel][cursor][1];
			} else {
				bowlerSpriteIndex = (byte) fixtureWickets[currentLevel][cursor][0];
			}
			baseFrame = batterSpriteIndex;
			batterStyle = bowlerSpriteIndex;
			loadTeamTable(itemStats, playerNames);
			loadTables(itemStats, playerNames);
			screen.changeScreen(26);
			screen.refreshView(2);
			resetMatch();
			return;
		}
		case 78: {
			if (!q && !e) {
				if (r || s) {// key up
					if (fixtureIndex > 0) {
						fixtureIndex--;
						screen.buttons[6].playAnimation(18);
					}
					screen.refreshView(2);
					return;
				}
				if (t || ac) {// key down
					if (fixtureIndex <= knockoutScores.length - 1 - 1) {
						fixtureIndex++;
						screen.buttons[6].playAnimation(19);
					}
					screen.refreshView(2);
					return;
				}
				break;
			}
			lastCode = -1;
			if (!fixtureDone) {
				System.out.println("startNewTournament=" + fixtureDone);
				if (hasPending(currentLevel) == 2) {
					System.out.println("5555 tournamentRound\t" + currentLevel);
					int win = buildNext(currentLevel);
					System.out.println("win\t" + win + "\ttournamentRound\t" + currentLevel);
					if (win == 0) {
						if (assignRandom(currentLevel) == 1) {
							System.out.println("1111 saveTournamentRMS DATA_WRITE " + currentLevel);
							if (currentLevel > 0) {
								screen.changeScreen(82);
								lastCode = 82;
							} else {
								screen.changeScreen(77);
								lastCode = 77;
							}
						} else {
							screen.changeScreen(82);
							lastCode = 82;
						}
					} else {
						chosenTarget = pickTarget(currentLevel - 1, batterSpriteIndex);
						System.out.println("tournamentWinTeam find ");
						fixtureDone = true;
						screen.changeScreen(75);
						lastCode = 75;
					}
				} else {
					System.out.println("set SCREEN_TOURNAMENT_STRUCTURE_1=77");
					screen.changeScreen(77);
					lastCode = 77;
				}
			} else {
				fixtureDone = true;
				screen.changeScreen(75);
				lastCode = 75;
			}
			knockoutRound = currentLevel;
			persistState(1, 100);
			screen.refreshView(2);
			return;
		}
		case 79: {
			if (q || e) {
				gameOver = false;
				if (firstInnings) {
					screen.changeScreen(difficultyLevel);
				} else if (lastCommand != -1) {
					lastCommand = -1;
					screen.changeScreen(21);
				} else {
					screen.changeScreen(21);
				}
				resetBall2(105);
				screen.refreshView(2);
				return;
			}
			break;
		}
		case 80: {
			if (q) {
				deleteRecord(0);
				deleteRecord(1);
				deleteRecord(2);
				deleteRecord(3);
				deleteRecord(5);
				deleteRecord(6);
				deleteRecord(9);
				deleteRecord(0);
				screen.nameBuffer = null;
				screen.nicknameBuffer = null;
				playerId = new StringBuffer().append(randomBetween(10, 99)).append(randomBetween(10, 99))
						.append(randomBetween(10, 99)).append(randomBetween(10, 99)).append(randomBetween(10, 99))
						.toString();
				saveAppString((byte) 13, playerId);
				screen.nameBuffer = new StringBuffer("----------");
				screen.nicknameBuffer = new StringBuffer("----------");
				screen.playerName = "";
				screen.secondaryName = "";
				dataText = null;
				facebookUid = null;
				screen.SCREEN = 45;
				loginState = 0;
				screen.menuVariant = 2;
				screen.selectedRow = 0;
				screen.previousScreen = 45;
				ballCounter = 45;
				fbLinked = false;
				screen.profileData = null;
				requestType = -1;
				dialogFocus = -1;
				sessionActive = false;
				screen.offlineMode = false;
				screen.refreshView(30);
				return;
			}
			if (w) {
				screen.changeScreen(60);
				screen.refreshView(30);
				return;
			}
			break;
		}
		case 81: {
			if (q || e) {
				if (mode == 0) {
					active = true;
					hasExtras = false;
					if (activeSide == 1) {
						activeSide = 0;
					} else {
						activeSide = 1;
					}
					syncTeams(1, 12);
				}
				batImages = null;
				reservePlayers = null;
				bodyFrames = null;
				awayPlayers = null;
				screen.changeScreen(12);
				screen.refreshView(2);
				return;
			}
			break;
		}
		case 82: {
			if (q || e) {
				if (currentLevel == 2 && fixtureWickets[currentLevel - 1][0][2] == batterSpriteIndex) {
					if (hasPending(currentLevel) == 2 && buildNext(currentLevel) == 0
							&& assignRandom(currentLevel) == 1) {
						knockoutRound = currentLevel;
						persistState(1, 100);
					}
				} else if (currentLevel != 0) {
					batterSpriteIndex = byteSlotSeed;
					if (fixtureWickets[currentLevel][cursor][0] == batterSpriteIndex) {
						bowlerSpriteIndex = (byte) fixtureWickets[currentLevel][cursor][1];
					} else {
						bowlerSpriteIndex = (byte) fixtureWickets[currentLevel][cursor][0];
					}
					loadTeamTable(itemStats, playerNames);
					loadTables(itemStats, playerNames);
					screen.changeScreen(26);
					screen.refreshView(2);
					resetMatch();
				} else {
					assignRandom(currentLevel);
					screen.changeScreen(77);
				}
				screen.refreshView(101);
			}
			if (currentLevel == 0 && cursor == 0 && w) {
				screen.changeScreen(5);
				screen.refreshView(53);
				return;
			}
			break;
		}
		case 83:
		case 84:
		case 85: {
			if (r || s) {
				screen.textScroll--;
			}
			if (t || ac) {
				screen.textScroll++;
			}
			if (w) {
				screen.changeScreen(27);
				screen.refreshView(55);
				return;
			}
			break;
		}
		case 86: {
			if (q || e) {
				screen.changeScreen(79);
				screen.refreshView(5);
			}
			break;
		}
		case 87: {
			if (q) {
				batImages = null;
				reservePlayers = null;
				bodyFrames = null;
				awayPlayers = null;
				allocArrays();
				resetTournament();
				if (mode == 0) {
					if (countryCode == null) {
						byteSlotSeed = 0;
						onGridChanged(GameTables.scratchPair);
					} else {
						byteSlotSeed = (byte) Integer.parseInt(countryCode);
						batterSpriteIndex = byteSlotSeed;
						onGridChanged(GameTables.scratchPair);
					}
				}
				screen.computeStats(itemStats);
				screen.changeScreen(5);
				lastCode = 73;
				deleteRecord(0);
				deleteRecord(11);
				deleteRecord(12);
				fixtureDone = true;
				persistState(1, 100);
				screen.refreshView(2);
				return;
			}
			if (w) {
				screen.changeScreen(73);
				screen.refreshView(54);
				return;
			}
			break;
		}
		case 88: {
			if (q) {
				if (mode == 2) {
					saveMatchState();
					saveAchievements();
					checkAchievements();
				}
				if (mode == 0) {
					persistState(1, 100);
				}
				if (mode == 3) {
					pendingResult = -100;
					screen.changeScreen(90);
				} else {
					screen.changeScreen(3);
				}
				screen.refreshView(5);
			}
			if (w) {
				screen.changeScreen(14);
				screen.refreshView(536);
				return;
			}
			break;
		}
		case 90: {
			if (!q && !e) {
				if (w && ballsBowled > 0) {
					screen.changeScreen(3);
					screen.refreshView(5);
					return;
				}
				break;
			}
			if (ballsBowled > 0 && !e) {
				requestType = 40;
				screen.changeScreen(20);
			} else if (ballsBowled == 0) {
				screen.changeScreen(3);
			}
			screen.refreshView(5);
			return;
		}
		case 91: {
			if (q || e) {
				if (pendingResult != 1) {
					screen.changeScreen(3);
				} else {
					requestType = 41;
					screen.changeScreen(20);
				}
				screen.refreshView(5);
				return;
			}
			break;
		}
		case 92: {
			if (q || e) {
				screen.changeScreen(3);
				screen.refreshView(5);
				return;
			}
			break;
		}
		case 93: {
			if (q) {
				screen.changeScreen(90);
				screen.refreshView(101);
				return;
			}
			if (w) {
				screen.changeScreen(14);
				screen.refreshView(101);
				return;
			}
			break;
		}
		default:
			break;
		}
	}
}

import java.util.Random;
import java.util.Stack;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class CricketGame extends BaseCanvas implements SoundTable,
        GameTables {

    public int mode = -1;
    static int ballCounter = 0;

    public int[][] scoreTable = new int[70][2];

    SpriteFrame[] ballTypes;
    FrameSet ballSprite;

    private SpriteFrame[] bowlerImages;
    FrameSet bowlerSheet;
    Sprite aimSprite;
    SpriteFrame[] fielderImages;
    FrameSet fielderSheet;
    Sprite[] fielderSprites;

    SpriteFrame[] wicketKeeperImages;
    FrameSet fieldSprite;
    Sprite[] widgets;

    SpriteFrame[] bodyFrames;
    FrameSet bodyFrameHolder;
    Sprite bodyPlayer;

    SpriteFrame[] sideFrames;
    FrameSet ball;
    Sprite sidePlayer;

    SpriteFrame[] crowdImages;
    FrameSet crowdSheet;
    Sprite[] crowdSprites;

    SpriteFrame[] batImages;
    FrameSet batSheet;
    Sprite[] actors;

    SpriteFrame[] awayPlayers;
    FrameSet ballSheet;
    Sprite ballSprite2;

    SpriteFrame[] reservePlayers;
    FrameSet scoreboardSheet;
    Sprite[] frames;

    SpriteFrame[] backgroundImages;
    FrameSet backgroundSheet;

    SpriteFrame[] slotFrameSets;
    FrameSet imageBankC;

    SpriteFrame[] pitchImages;
    FrameSet frameSprite;

    SpriteFrame[] bannerFrames;
    FrameSet bannerFrameHolder;
    Sprite[] bannerPlayers;

    public int currentInnings = 0;
    public int allowChange = 1;
    public int activeSlot = 0;

    public int bowlerIndex = -1;
    public byte difficultyLevel = -1;
    public int fieldingSide = 0;
    public int allowSelect = 1;

    int balls;

    int ballsBowled;
    int bowled;
    int ballsBowled2;
    int extrasRuns;
    int ballsPerOver;
    int noBalls;
    boolean ballHit;

    boolean finished;
    int lastCommand = -1;
    boolean pendingFlag = false;
    public int scoreLimit = 25000;
    public int[][] battingStats = new int[9][7];
    public int[][] bowlingStats = new int[9][13];
    public int[][] fieldingStats = new int[9][13];
    public int[][] playerStats = new int[27][7];

    public int frameCount;
    public byte cursorSide;

    static Random random;

    int baseX;
    int baseY;
    int fielderIndex;
    int batterRuns;
    int batterBalls;
    int batterFours;
    int batterSixes;
    int partnershipRuns;
    int partnershipBalls;
    int targetRuns;
    int requiredRuns;
    int remainingBalls;
    String statusMessage;
    int messageTimer;
    boolean showMessage;
    boolean isOut;
    boolean runOutPending;
    boolean replayActive;
    ScreenView screen;
    SoundPlayer sound;
    boolean soundOn;
    Connector connector;
    public int playerCount2;
    String playerId = "";
    String gameId;
    String countryCode = "";
    long startTime;
    long currentTimeSeconds;
    long remainingTime;
    int gameType = 0;
    String version = "";
    int leagueOn;
    String gameType2 = "";
    public int playerCount;
    public short[][] fielderData;
    public int angleOffset = 0;
    public int keyCode = -1;
    public int cursorX;
    public int cursorY;
    public int targetX;
    public int targetY;
    public int highlightIndex;
    public int drawRow;
    public int scrollOffset = 0;
    public int scrollMax = 0;
    int selectedRecord = -1;
    byte[] recordData;
    byte[] recordBackup;
    int pendingRequest = -1;
    int requestCount = 0;
    int responseCode = -1;
    int retryCount = 0;
    int retryDelay = 0;
    public int ballX;
    public int ballY;
    int ballHeight = 0;
    byte ballSpeedLevel = 2;
    boolean ballReleased = false;
    int pitchLength = 141;
    int ballStep = 0;
    int ballStepSize = 10;
    int bounceCount = 0;
    public int shotDirection;
    public int shotPower;
    public int shotType;
    public int selectedShot = -1;
    boolean shotPlayed = false;
    public int fielderX;
    public int fielderY;
    public int fielderTargetX;
    public int fielderTargetY;
    public int throwTargetX;
    public int throwTarget;
    String loadingDots = ".....";
    int dotCount;
    int dotTimer = 0;
    private static int fixedPi = FixedMath.parseFixed("3.14159265");
    private static int fixedDegreesPerRadian = FixedMath.parseFixed("57.29577951");
    int swingAngle = 0;
    int swingStep = 2;
    int spinAngle = 0;
    int spinStep = 0;
    boolean helpShown;
    int helpPage = 0;
    int helpPageCount;
    String helpTitle;
    String helpText;
    String leftSoftKeyLabel;
    String rightSoftKeyLabel;
    String centerLabel;
    int labelWidth;
    boolean labelVisible;
    boolean inputActive = false;
    boolean inputDone = false;
    int batterStyle;
    int bowlerStyle;
    boolean styleChosen;
    String userName;
    String userEmail;
    String userPassword;
    int inputField;
    String inputText;
    String inputHint;
    byte connectFlag;
    long lastRequestTime = -1L;
    int lastResponse = -1;
    int responseLength;
    int responseOffset;
    String responseText = "";
    Image profileImage;
    public boolean profileLoaded;
    public boolean profileRequested;
    boolean leagueJoined;
    boolean leagueLoaded;
    public int leagueIndex;
    public int leagueCount;
    public int leagueScroll;
    public int leagueSelected;
    public int leagueRank;
    public int leaguePoints;
    public int leagueMatches;
    public int leagueWins;
    public int leagueLosses;
    public int leagueEntryFee;
    public int leaguePrize;
    public int leagueStatus;
    public boolean leagueOpen;
    public int leaguePage;
    public int leaguePageCount;
    public int leagueTab = 0;
    public int leagueTabCount = 1;
    public byte leagueType;
    public int[][] leagueData = new int[15][14];
    public int[][] leagueDetails = new int[15][18];
    public String[][] leagueNames = new String[15][1];
    public int[][] joinedLeagueData = new int[15][14];
    public int[][] joinedLeagueDetails = new int[15][18];
    public String[][] joinedLeagueNames = new String[15][1];
    boolean leaguesFetched = false;
    boolean joinedFetched = false;
    int fetchIndex = -1;
    int fetchCount = 0;
    int fetchRow = 0;
    int fetchColumn = 0;
    int fetchLimit = 0;
    int fetchOffset = 0;
    int fetchPageSize = 5;
    int fetchPage = 0;
    int matchIndex;
    boolean matchStarted;
    public int matchCount;
    int matchSeed = 0;
    int[][][] matchSchedule;
    int[][][] matchResults;
    int scheduleRow = 0;
    int scheduleColumn = 0;
    boolean scheduleLoaded;
    int scheduleOffset = 0;
    int cheatMatchId = 0;
    int[][][] teamStats;
    public int oversCount = 2;
    public int oversIndex;
    public int teamIndex;
    public int opponentIndex;
    public int tossChoice;
    public int tossResult;
    public int tossWinner;
    boolean completedAll;
    public byte matchType;
    boolean matchOver;
    int resultCode;
    int[][] menuPositions = new int[4][2];
    int menuIndex;
    int menuX = 31;
    int menuY = 51;
    int menuY2 = 51;
    int baseFrame = 1;
    int panelX = 115;
    int panelY = 160;
    int panelFrame = 1;
    int panelOffsetX = 0;
    int panelOffsetY = 0;
    int iconX = 41;
    int iconY = 18;
    int boxX = 50;
    int boxY = 50;
    int boxWidth = 115;
    int boxHeight = 160;
    public byte batterSpriteIndex;
    public byte bowlerSpriteIndex;
    public byte activeSide;
    public byte teamSide;
    public byte kitIndex;
    public Graphics graphics;
    public short[][] itemStats;
    public String[][] playerNames;
    int listX = 89;
    int listY = 59;
    int listWidth = 140;
    int listRowHeight = 30;
    int detailX = listX;
    int detailY = 125;
    int detailWidth = 140;
    int detailRowHeight = 30;
    int listIndex = 0;
    int listCount;
    int loadStage = 1;
    int selectedBatter = -1;
    int selectedBowler = -1;
    int selectionCount = 0;
    int selectedPlayer = -1;
    public int[][] teamPlayers = new int[10][19];
    int swapIndex = -1;
    boolean canSwap = true;
    int historySize = 6;
    int[] ballHistory = new int[historySize];
    int lastBallResult = -100;
    int historyIndex = 0;
    public boolean freeHit = false;
    int freeHitTimer = 0;
    public int bowlerRuns;
    int bowlerBalls = 0;
    int bowlerWickets = 0;
    int stumpsX = 130;
    int stumpsY = 210;
    int creaseY = 160;
    int batsmanX = 95;
    int batsmanOffset = 0;
    int runStepX = 10;
    int runStepY = 10;
    int runProgress = 0;
    int runCount = 0;
    int runDirection = 0;
    int runTimer = 0;
    int[][] ballPath = new int[500][2];
    int pathLength = 0;
    int pathStep = 1;
    int pathStartX;
    int pathStartY;
    int pathEndX;
    int pathEndY;
    Region[] batterPlayers;
    Region[] bowlerPlayers;
    public int fieldAngle;
    public int fieldDistance;
    public int fieldX;
    public int fieldY;
    public int fieldZone;
    int catchingFielder = -1;
    int catchX;
    int catchY;
    int throwX;
    int throwY;
    int throwSpeed;
    int throwTimer;
    int wicketState = 0;
    int wicketTimer = 0;
    int appealTimer;
    int umpireFrame = 0;
    int umpireStep = 1;
    int umpireTimer = 0;
    public int runsThisBall;
    public boolean boundaryHit;
    public int boundaryType;
    public int boundaryTimer;
    int celebrationFrame = 0;
    int celebrationTimer = 0;
    int celebrationCount = 0;
    int scrollX;
    int scrollY;
    int groundWidth = 300;
    int groundHeight = 300;
    int groundCenterX = 300;
    int groundCenterY = 300;
    int ropeRadius = 71;
    int cameraX;
    int cameraY;
    int followTarget = -1;
    int zoomLevel = 0;
    boolean zooming;
    int shakeTimer = 0;
    int lastKey = -1;
    int keyTimer = 0;
    int keyRepeat = 0;
    int arrowFrame = 0;
    int arrowTimer = 0;
    int blinkTimer = 0;
    boolean blinkOn = false;
    int tickerX = 0;
    int tickerTimer = 0;
    int tickerIndex = 0;
    byte tickerSpeed = 3;
    int meterAngle = 90;
    boolean meterRising = false;
    int meterValue = 0;
    boolean meterLocked = false;
    int meterSpeed = 10;
    int meterTimer = 0;
    int powerValue = 0;
    int powerTimer = 0;
    int powerMax = 30;
    int timingValue = 0;
    int timingTimer = 0;
    int timingResult = 0;
    int barX = 57;
    int barWidth = 51;
    int barY = 20;
    int barRightX = 240 - barWidth - 10;
    int barFill = 0;
    int angleShift = 0;
    int angleStep = 0;
    int angleValue = 0;
    public static int offsetX = 0;
    public static int offsetY = 0;
    private static int savedOffsetX = 0;
    private static int savedOffsetY = 0;
    PanelView leftPanel;
    PanelView rightPanel;
    public static int viewWidth;
    public static int viewHeight;
    public static int tileWidth = 8;
    public static int tileHeight = 8;
    int tileColumns;
    int tileRows;
    int tileIndex;
    public int dialogChoice;
    public int dialogCount;
    public boolean dialogOpen;
    public byte[] dialogData;
    public String dialogText;
    private byte[] requestData;
    boolean requestPending;
    String requestPath;
    String[][] requestParams;
    boolean requestDone;
    int requestStatus;
    int requestProgress;
    int requestTotal;
    int requestType = -1;
    String requestResult = "";
    boolean firstRequest = true;
    int requestRetries = 0;
    private String[][] rankTable = new String[11][4];
    private byte rankNameColumn = 0;
    private byte rankScoreColumn = 1;
    private byte rankMatchesColumn = 2;
    private byte rankPositionColumn = 3;
    String[][] rankingList;
    String[][] friendsList;
    String[] menuItems;
    String[] menuHints;
    int menuCount;
    int menuScroll;
    String[] profileFields = new String[14];
    String[][] leaderboard;
    String[][] weeklyLeaderboard;
    String[] resultLines = new String[7];
    int resultIndex = -1;
    String resultTitle = "";
    String resultSummary = "";
    String resultDetail = "";
    int resultScroll;
    int resultCount;
    int awardIndex = -1;
    public int awardX;
    public int awardY;
    boolean awardShown;
    int popupX = 57;
    int popupY = 35;
    int popupHeight = 60;
    boolean popupVisible;
    String popupText;
    int popupTimer;
    boolean popupBlocking;
    boolean confirmPending;
    boolean exitRequested;
    boolean pauseRequested;
    boolean resumeRequested;
    Stack screenStack = new Stack();
    boolean soundEnabled;
    boolean vibrationEnabled;
    boolean tutorialEnabled;
    boolean tutorialShown;
    boolean hintsEnabled;
    boolean autoRun;
    int hintTimer = 10;
    boolean shareRequested;
    boolean shareDone;
    public int shareScore;
    public Image shareImage;
    String shareText = "";
    String shareTitle = "";
    Image[] flagImages = new Image[20];
    Image[] avatarImages = new Image[100];
    ImageDownloader resources;
    boolean fbLinked;
    boolean fbLoggedIn;
    boolean fbPosted;
    boolean fbPending;
    int fbAction = -1;
    String fbUserName;
    int fbStatus;
    int fbRetry;
    String keyboardLabel = "abc";
    public int dataSelect = -1;
    public byte dataState = -1;
    String dataText;
    int editField = -1;
    int editCursor = -1;
    int editKey = -1;
    int editKeyCount = -1;
    int editTimer;
    int editLength;
    boolean editing;
    String editText;
    String editOriginal;
    int editMaxLength;
    String editPreview = "";
    int confirmChoice;
    int confirmTimer = 0;
    int confirmX;
    int confirmY;

    public CricketGame(MIDlet dlet) {
        super(dlet);
        connector = new Connector(this, this);
        sound = new SoundPlayer(this);
    }

    public void loadCardImages() {

        screen.fontSets[3] = ResourceManager.loadFrames(6150);
        screen.fontSets[5] = ResourceManager.loadFrames(6144);
        screen.fontSets[6] = ResourceManager.loadFrames(6146);
        screen.fontSets[7] = ResourceManager.loadFrames(6147);
        screen.fontSets[8] = ResourceManager.loadFrames(6145);
        screen.fontSets[9] = ResourceManager.loadFrames(6149);
        screen.fontSets[10] = ResourceManager.loadFrames(6148);

    }

    // Stores the remaining time for the particular league in a string format
    public void formatRemainingTime(String[][] leagues, int index) {

        startTime = Long.parseLong(leagues[index][21]);
        currentTimeSeconds = System.currentTimeMillis() / 1000;
        long daySeconds = 24 * 60 * 60;// 1 day in seconds
        if (Math.abs(startTime - currentTimeSeconds) > daySeconds) {// day has
            // passed already since league start
            return;
        }
        // displaying the remaining time for the league in hours, minutes and
        // seconds
        remainingTime = daySeconds - (Math.abs(startTime - currentTimeSeconds));
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        hours = remainingTime / 3600;// To get the remaining hours
        minutes = (remainingTime - (hours * 3600)) / 60;// To get the remaining
        // minutes
        seconds = remainingTime - (hours * 3600) - (minutes * 60);// To get the
        // remaining
        // seconds
        leagues[index][26] = Long.toString(hours);
        if (hours < 10) {
            leagues[index][26] = ("0" + Long.toString(hours));
        }
        leagues[index][27] = Long.toString(minutes);
        if (minutes < 10) {
            leagues[index][27] = ("0" + Long.toString(minutes));
        }
        leagues[index][28] = Long.toString(seconds);
        if (seconds < 10) {
            leagues[index][28] = ("0" + Long.toString(seconds));
        }
    }

    public void handleEvent(int log) {
        switch (log) {
            case 0: {

                version = super.midlet.getAppProperty("MIDlet-Version");

                gameType2 = super.midlet.getAppProperty("type");
                leagueOn = Integer.parseInt(super.midlet
                        .getAppProperty("leagueOn"));

                if (super.midlet.getAppProperty("cheatMatch") != null) {
                    cheatMatchId = Integer.parseInt(super.midlet
                            .getAppProperty("cheatMatch"));
                } else {
                    cheatMatchId = 0;
                }

                resources = new ImageDownloader(this);

                try {

                    gameType = Integer.parseInt(super.midlet
                            .getAppProperty("TOP_BATSMAN"));

                } catch (Exception e1) {
                    gameType = 0;
                }

                countryCode = super.midlet.getAppProperty("COUNTRY");

                completedAll = false;
                helpShown = false;
                random = new Random();

                setCacheSize(4096);

                screen = new ScreenView(this);
                screen.splashImage = ResourceManager.getImage(58368);
                screen.headerImage = ResourceManager.getImage(60416);
                screen.footerImage = ResourceManager.getImage(59392);
                screen.backdropImage = ResourceManager.getImage(63488);

                try {
                    screen.overlayImage = Image.createImage("/title.png");
                } catch (Exception e) {
                }

                playerCount2 = Integer.parseInt(super.midlet
                        .getAppProperty("TOTAL_NO_OF_PLAYERS"));

                gameId = super.midlet.getAppProperty("fbGameId");

                setFrameDelay(40);
                setTickDelay(40);

                loadCardImages();

                screen.iconSprites = ResourceManager.loadFrames(7169);
                screen.arrowSprite = ResourceManager.getEntry(7168);
                screen.arrowSprite.setParts(screen.iconSprites);

                screen.buttons = new Sprite[7];

                for (int a = 0; a < 7; a++) {

                    screen.buttons[a] = new Sprite();
                    screen.buttons[a].attach(screen.arrowSprite);

                    if (a == 0 || a == 2) {
                        screen.buttons[a].setAnimation(5);
                    } else {

                        if (a == 1) {
                            screen.buttons[a].setAnimation(0);
                        } else if (a == 3) {
                            screen.buttons[a].setAnimation(8);
                        } else if (a == 4) {
                            screen.buttons[a].setAnimation(11);
                        } else if (a == 5) {
                            screen.buttons[a].setAnimation(14);
                        } else if (a == 6) {
                            screen.buttons[a].setAnimation(17);
                        }
                    }
                }

                pitchImages = ResourceManager.loadFrames(26625);
                frameSprite = ResourceManager.getEntry(26624);
                frameSprite.setParts(pitchImages);
                pitchImages[0] = pitchImages[0].derive(150);
                pitchImages[0].applyFlags(150);

                pitchImages[44] = pitchImages[44].derive(220);
                pitchImages[44].applyFlags(220);

                for (int i = 0; i <= 3; i++) {

                    pitchImages[35 + i] = pitchImages[35 + i].derive(150);
                    pitchImages[35 + i].applyFlags(150);
                }

                screen.spriteSheets = ResourceManager.loadFrames(5120);
                angleShift = FixedMath.parseFixed("3.142");
                itemStats = new short[playerCount2][18];
                playerNames = new String[playerCount2][2];

                String playerName = loadAppString((byte) 9);
                screen.playerName = playerName;
                if (screen.playerName == null) {
                    screen.playerName = "-";
                }

                syncCounters((byte) 0);
                syncSaveCounter((byte) 0);
                syncPlayerName((byte) 0);
                sendPendingRequests();

                playerId = loadAppString((byte) 13);

                if (playerId == null) {

                    try {

                        String tempVar = getDeviceId();
                        playerId = tempVar;

                    } catch (Exception e4) {

                    }

                    if (playerId == null || playerId.length() == 0) {

                        int part1 = randRange(10, 99);
                        int part2 = randRange(10, 99);
                        int part3 = randRange(10, 99);
                        int part4 = randRange(10, 99);
                        int part5 = randRange(10, 99);

                        playerId = "" + part1 + part2 + part3 + part4 + part5;
                    }
                }

                try {
                    playerId = urlEncode(stripDashesAndSpaces(playerId));
                } catch (Exception e3) {
                }
                saveAppString((byte) 13, playerId);
                break;
            }
            case 1: {
                if (screen.SCREEN == 21) {
                    helpShown = false;
                    screen.changeScreen(14);
                } else if (screen.SCREEN == 13) {
                    helpShown = true;
                    screen.changeScreen(14);

                }

                break;
            }

            case 2: {
                try {

                    if (screen.SCREEN == 28) {
                        if (screen.lastChoice == 0) {
                            dialogText = null;
                            dialogChoice = 0;
                            dialogData = null;
                            screen.stateTimer = 0;
                            dataSelect = 0;
                            screen.changeScreen(30);
                        } else {
                            dialogChoice = 0;
                            dialogData = null;
                            screen.stateTimer = 0;
                            dataSelect = 0;
                            screen.changeScreen(30);
                        }

                    }
                    if (screen.SCREEN == 33) {
                        dataText = null;
                        fbLinked = false;
                        screen.changeScreen(30);
                    }

                    if (mode != 0) {
                        if (dataSelect == 17) {
                            if (connectFlag == 1) {
                                dataSelect = 19;
                                screen.changeScreen(20);
                                connectFlag = 0;
                            } else {
                                screen.SCREEN = 45;
                                loadStage = 0;
                            }
                            dataText = null;
                            fbLinked = false;
                        }

                        if (dataSelect == 0) {
                            screen.changeScreen(30);
                            dialogText = null;
                            dialogChoice = 0;
                            screen.stateTimer = 0;
                        }
                        if (screen.SCREEN == 29) {
                            dataSelect = 0;
                            screen.changeScreen(30);
                            dialogText = null;
                            dialogChoice = 0;
                            screen.stateTimer = 0;
                        }
                    }

                } catch (Exception ex) {
                    dialogChoice = -1;
                }
                break;
            }
            case 5: {
                break;
            }
            case 3: {
                if (connector != null) {
                    connector.stopWorker();
                }
                break;
            }
            case 4: {
                if (getCanvasWidth() != 320) {
                    if (screen.SCREEN != 89) {
                        screen.previousScreen = (byte) screen.SCREEN;
                        sound.stopCurrent();
                        screen.changeScreen(89);
                        screen.resetSoftKeys();
                    }

                } else if (getCanvasWidth() == 320) {
                    if (screen.previousScreen == 21) {
                        screen.resetSoftKeys();
                    } else {
                        screen.changeScreen(screen.previousScreen);
                    }

                    screen.scrollIndex = 0;
                }
                break;
            }

        }

        super.handleEvent(log);
    }

    public String loadAppString(byte defId) {
        readBuffer = loadRecord(defId);
        readPos = 0;
        if (readBuffer != null) {
            if (defId == 9) {

                screen.secondaryName = readString();
            }

            return readString();
        } else {
            return null;
        }
    }

    void saveAppString(byte rmsID, String pName) {

        writeBuffer = new byte[256];

        writePos = 0;

        if (rmsID == 9) {
            writeString(screen.secondaryName);
        }

        writeString(pName);

        saveRecord(rmsID, writeBuffer);

        writeBuffer = null;
    }

    public void loadPlayerTable(short[][] pItems, String[][] pNames) {
        readBuffer = loadResource(62464);
        short value = 0;
        readPos = 0;

        int pNamesNum = 0;
        int pItemCounter = 0;

        pNamesNum = readShort();
        for (int a = 0; a < pNamesNum; a++) {
            pItemCounter = readShort();
            for (int b = 0; b < pItemCounter; b++) {

                value = readShort();

                if (b == 0) {
                    pItems[a][b] = (short) a;
                    pNames[a][0] = Integer.toString(a);
                    String tempVar = getText(value);
                    pNames[a][1] = tempVar;

                } else if (b == 1 || b == 2 || b == 3) {
                    // these columns are stored scaled by 100
                    pItems[a][b] = (short) (value / 100);
                } else {
                    pItems[a][b] = (short) value;
                }

            }

        }

        readBuffer = null;
    }

    public void loadStats() {
        angleOffset = getTicks();
        handleInput();
        flushScreen();
        return;

    }

    public void keyPressed(int keyCode) {
        this.keyCode = keyCode;
        super.keyPressed(keyCode);
    }

    public void keyReleased(int keyCode) {
        super.keyReleased(keyCode);
        this.keyCode = -1;
    }

    public void initPlayers() {
        playerCount = 0;
        fielderData = null;
        fielderData = new short[11][6];

        for (short h = 0; h < 11; h++) {
            fielderData[h][0] = -1;
        }
        batterPlayers = new Region[1];
        batterPlayers[0] = new Region();
    }

    public void initBatterSprites() {
        if (fielderSprites == null) {
            fielderSprites = new Sprite[4];
        }
        if (fielderImages == null) {

            fielderImages = ResourceManager.loadFrames(12289);
            fielderSheet = ResourceManager.getEntry(12288);
            fielderSheet.setParts(fielderImages);

            for (int h = 0; h < playerCount; h++) {
                fielderSprites[h] = new Sprite();
                fielderSprites[h].attach(fielderSheet);
                fielderSprites[h].setAnimation(fielderData[h][2]);

            }
        }
        return;
    }

    private void loadBallSprite() {
        if (mode == 1) {
            awayPlayers = ResourceManager.loadFramesFrom(16385, ResourceManager
                    .getBytes(GameTables.codeRange[batterStyle]));
        } else {
            if (activeSide == 0) {
                awayPlayers = ResourceManager.loadFramesFrom(16385, ResourceManager
                        .getBytes(GameTables.codeRange[bowlerSpriteIndex]));
            } else {
                awayPlayers = ResourceManager.loadFramesFrom(16385, ResourceManager
                        .getBytes(GameTables.codeRange[batterSpriteIndex]));
            }
        }
        ballSheet = ResourceManager.getEntry(16384);
        ballSheet.setParts(awayPlayers);
        ballSprite2 = new Sprite();
        ballSprite2.attach(ballSheet);
        ballSprite2.setAnimation(1);
    }

    public void loadBatSprites() {
        if (actors == null) {
            actors = new Sprite[2];
        }
        if (mode == 1) {
            batImages = ResourceManager.loadFramesFrom(14337, ResourceManager
                    .getBytes(GameTables.codeRange[baseFrame]));
        } else {
            if (activeSide == 0) {
                batImages = ResourceManager.loadFramesFrom(14337, ResourceManager
                        .getBytes(GameTables.codeRange[batterSpriteIndex]));
            } else {
                batImages = ResourceManager.loadFramesFrom(14337, ResourceManager
                        .getBytes(GameTables.codeRange[bowlerSpriteIndex]));
            }
        }
        batSheet = ResourceManager.getEntry(14336);
        batSheet.setParts(batImages);

        for (int h = 0; h < 2; h++) {
            actors[h] = new Sprite();
            actors[h].attach(batSheet);
        }
        bowlerPlayers = new Region[1];
        bowlerPlayers[0] = new Region();
        setHighlight(0, 0);
        drawPlayers(0, 28);
    }

    private void loadScoreboardImages() {
        backgroundImages = ResourceManager.loadFrames(18433);
        backgroundSheet = ResourceManager.getEntry(18432);
        backgroundSheet.setParts(backgroundImages);
    }

    private void loadUiImages() {
        slotFrameSets = ResourceManager.loadFrames(24577);
        imageBankC = ResourceManager.getEntry(24576);
        imageBankC.setParts(slotFrameSets);
    }

}

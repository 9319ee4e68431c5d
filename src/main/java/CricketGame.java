import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Stack;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class CricketGame extends BaseCanvas implements SoundTable,
        GameTables {

    public int mode = -1;
    static int ballCounter = 0;

    public int[][] serverAchievements = new int[70][2];

    SpriteFrame[] pitchFrames;
    FrameSet pitchSheet;

    private SpriteFrame[] aimFrames;
    FrameSet aimSheet;
    Sprite aimSprite;
    SpriteFrame[] stumpsFrames;
    FrameSet stumpsSheet;
    Sprite[] stumpsSprites;

    SpriteFrame[] wicketKeeperImages;
    FrameSet frameSprite;
    Sprite[] widgets;

    SpriteFrame[] keeperFrames;
    FrameSet keeperSheet;
    Sprite keeperSprite;

    SpriteFrame[] umpireFrames;
    FrameSet umpireSheet;
    Sprite umpireSprite;

    SpriteFrame[] outcomeFrames;
    FrameSet outcomeSheet;
    Sprite[] outcomeSprites;

    SpriteFrame[] batsmanFrames;
    FrameSet batsmanSheet;
    Sprite[] actors;

    SpriteFrame[] bowlerFrames;
    FrameSet bowlerRunUpSheet;
    Sprite bowlerSprite;

    SpriteFrame[] fieldsmanFrames;
    FrameSet fieldsmanSheet;
    Sprite[] fieldsmen;

    SpriteFrame[] backgroundImages;
    FrameSet backgroundSheet;

    SpriteFrame[] furnitureFrames;
    FrameSet furnitureSheet;

    SpriteFrame[] uiFrames;

    SpriteFrame[] meterFrames;
    FrameSet meterSheet;
    Sprite[] meterSprites;

    public int strikerIndex = 0;
    public int nonStrikerIndex = 1;
    public int bowlerSlot = 0;

    public int bowlerIndex = -1;
    public byte nextScreen = -1;
    public int nextStrikerIndex = 0;
    public int nextNonStrikerIndex = 1;

    int balls;

    int userRuns;
    int bowled;
    int teamRuns;
    int wicketsLost;
    int ballsPerOver;
    int noBalls;
    boolean ballHit;

    boolean isNoBall;
    int lastCommand = -1;
    boolean pendingFlag = false;
    public int scoreLimit = 25000;
    public int[][] battingStats = new int[9][7];
    public int[][] fielderStates = new int[9][13];
    public int[][] fieldingStats = new int[9][13];
    public int[][] fieldPlacements = new int[27][7];

    public int frameCount;
    public byte fieldSetting;

    static Random random;

    int strikerStartX;
    int strikerStartY;
    int nonStrikerStartX;
    int nonStrikerStartY;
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
    SoundController sound;
    boolean soundOn;
    HttpWorker connector;
    public int totalPlayers;
    String playerId = "";
    String gameId;
    String countryCode = "";
    long startTime;
    long currentTimeSeconds;
    long remainingTime;
    int gameType = 0;
    String version = "";
    int leagueOn;
    String jadType = "";
    public int stumpsCount;
    public short[][] stumpsData;
    public int tickMillis = 0;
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
    public int nonStrikerX;
    public int nonStrikerY;
    int ballHeight = 0;
    byte ballSpeedLevel = 2;
    boolean ballReleased = false;
    int pitchLength = 141;
    int ballStep = 0;
    int ballStepSize = 10;
    int keeperPosY = 0;
    public int shotDirection;
    public int shotPower;
    public int shotType;
    public int selectedShot = -1;
    boolean shotPlayed = false;
    public int umpireX;
    public int umpireY;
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
    public int strikerState;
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
    int nonStrikerState = 1;
    int panelOffsetX = 0;
    int panelOffsetY = 0;
    int iconX = 41;
    int iconY = 18;
    int boxX = 50;
    int boxY = 50;
    int boxWidth = 115;
    int boxHeight = 160;
    public byte userTeamIndex;
    public byte opponentTeamIndex;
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
    int loginState = 1;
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
    public static int cameraX = 0;
    int cameraY = 2;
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
    int downMarkerY = 57;
    int barWidth = 51;
    int upMarkerY = 20;
    int barRightX = 240 - barWidth - 10;
    int barFill = 0;
    int angleShift = 0;
    int angleStep = 0;
    int angleValue = 0;
    public static int offsetX = 0;
    public static int offsetY = 0;
    private static int savedOffsetX = 0;
    private static int savedOffsetY = 0;
    public static int viewWidth;
    public static int viewHeight;
    public static int tileWidth = 8;
    public static int tileHeight = 8;
    int tileColumns;
    int tileRows;
    int tileIndex;
    public int replyStatus;
    public int dialogCount;
    public boolean dialogOpen;
    public byte[] dialogData;
    private byte[] requestData;
    boolean requestPending;
    String requestPath;
    String[][] requestParams;
    boolean requestDone;
    int requestStatus;
    int requestProgress;
    int requestTotal;
    int currentRequest = -1;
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
    int resultCount = -1;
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
    public byte dataState = -1;
    String facebookName;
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
        connector = new HttpWorker(this, this);
        sound = new SoundController(this);
    }

    public void loadFonts() {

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

                jadType = super.midlet.getAppProperty("type");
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

                totalPlayers = Integer.parseInt(super.midlet
                        .getAppProperty("TOTAL_NO_OF_PLAYERS"));

                gameId = super.midlet.getAppProperty("fbGameId");

                setFrameDelay(40);
                setTickDelay(40);

                loadFonts();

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

                uiFrames = ResourceManager.loadFrames(26625);
                frameSprite = ResourceManager.getEntry(26624);
                frameSprite.setParts(uiFrames);
                uiFrames[0] = uiFrames[0].derive(150);
                uiFrames[0].setAlpha(150);

                uiFrames[44] = uiFrames[44].derive(220);
                uiFrames[44].setAlpha(220);

                for (int i = 0; i <= 3; i++) {

                    uiFrames[35 + i] = uiFrames[35 + i].derive(150);
                    uiFrames[35 + i].setAlpha(150);
                }

                screen.spriteSheets = ResourceManager.loadFrames(5120);
                screen.softKeyIcons = screen.spriteSheets;

                // a badge per team (0-8) and its scorecard strip (10-18)
                screen.teamLogos = ResourceManager.getEntry(27648);
                screen.teamLogos.setParts(ResourceManager.loadFrames(27649));

                // the widget sprites play the UI atlas's animations: 0 the coin of the toss,
                // 1 the spinner of a loading picture, 2 the message banner, 3 the wait animation
                widgets = new Sprite[4];
                for (int a = 0; a < 4; a++) {
                    widgets[a] = new Sprite();
                    widgets[a].attach(frameSprite);
                }
                widgets[0].setAnimation(3);
                widgets[1].setAnimation(0);
                widgets[2].setAnimation(1);
                widgets[3].setAnimation(6);
                angleShift = FixedMath.parseFixed("3.142");
                itemStats = new short[totalPlayers][18];
                playerNames = new String[totalPlayers][2];

                screen.playerName = loadAppString((byte) 9);
                if (screen.playerName == null) {
                    screen.playerName = "-";
                }

                syncCounters((byte) 0);
                syncSaveCounter((byte) 0);
                syncAchievementUrl((byte) 0);
                sendPendingRequests();

                playerId = loadAppString((byte) 13);

                if (playerId == null) {

                    try {

                        playerId = getDeviceId();

                    } catch (Exception e4) {

                    }

                    if (playerId == null || playerId.length() == 0) {

                        int part1 = randomBetween(10, 99);
                        int part2 = randomBetween(10, 99);
                        int part3 = randomBetween(10, 99);
                        int part4 = randomBetween(10, 99);
                        int part5 = randomBetween(10, 99);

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
                            responseText = null;
                            replyStatus = 0;
                            dialogData = null;
                            screen.stateTimer = 0;
                            currentRequest = 0;
                            screen.changeScreen(30);
                        } else {
                            replyStatus = 0;
                            dialogData = null;
                            screen.stateTimer = 0;
                            currentRequest = 0;
                            screen.changeScreen(30);
                        }

                    }
                    if (screen.SCREEN == 33) {
                        facebookName = null;
                        fbLinked = false;
                        screen.changeScreen(30);
                    }

                    if (mode != 0) {
                        if (currentRequest == 17) {
                            if (connectFlag == 1) {
                                currentRequest = 19;
                                screen.changeScreen(20);
                                connectFlag = 0;
                            } else {
                                screen.SCREEN = 45;
                                loginState = 0;
                                screen.menuRowCount = 2;
                                screen.selectedRow = 0;
                            }
                            facebookName = null;
                            fbLinked = false;
                        }

                        if (currentRequest == 0) {
                            screen.changeScreen(30);
                            responseText = null;
                            replyStatus = 0;
                            screen.stateTimer = 0;
                        }
                        if (screen.SCREEN == 29) {
                            currentRequest = 0;
                            screen.changeScreen(30);
                            responseText = null;
                            replyStatus = 0;
                            screen.stateTimer = 0;
                        }
                    }

                } catch (Exception ex) {
                    replyStatus = -1;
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
                if (getScreenWidth() != 320) {
                    if (screen.SCREEN != 89) {
                        screen.previousScreen = (byte) screen.SCREEN;
                        sound.stopCurrent();
                        screen.changeScreen(89);
                        screen.resetSoftKeys();
                    }

                } else if (getScreenWidth() == 320) {
                    if (screen.previousScreen == 21) {
                        screen.resetSoftKeys();
                        screen.SCREEN = screen.previousScreen;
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

                screen.accountPassword = readString();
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
            writeString(screen.accountPassword);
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
                    pNames[a][1] = getText(value);

                } else if (b == 1 || b == 2 || b == 3) {
                    // these columns are stored scaled by 100
                    pItems[a][b] = (short) (value / 100);
                } else {
                    pItems[a][b] = value;
                }

            }

        }

        readBuffer = null;
    }

    public void gameTick() {
        tickMillis = getTicks();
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

    public void initStumps() {
        stumpsCount = 0;
        stumpsData = null;
        stumpsData = new short[11][6];

        for (short h = 0; h < 11; h++) {
            stumpsData[h][0] = -1;
        }
        batterPlayers = new Region[1];
        batterPlayers[0] = new Region();
    }

    public void initStumpsSprites() {
        if (stumpsSprites == null) {
            stumpsSprites = new Sprite[4];
        }
        if (stumpsFrames == null) {

            stumpsFrames = ResourceManager.loadFrames(12289);
            stumpsSheet = ResourceManager.getEntry(12288);
            stumpsSheet.setParts(stumpsFrames);

            for (int h = 0; h < stumpsCount; h++) {
                stumpsSprites[h] = new Sprite();
                stumpsSprites[h].attach(stumpsSheet);
                stumpsSprites[h].setAnimation(stumpsData[h][2]);

            }
        }
        return;
    }

    private void loadBowlerSprite() {
        if (mode == 1) {
            bowlerFrames = ResourceManager.loadFrames(16385, ResourceManager
                    .getBytes(GameTables.teamKitIds[batterStyle]));
        } else {
            if (activeSide == 0) {
                bowlerFrames = ResourceManager.loadFrames(16385, ResourceManager
                        .getBytes(GameTables.teamKitIds[opponentTeamIndex]));
            } else {
                bowlerFrames = ResourceManager.loadFrames(16385, ResourceManager
                        .getBytes(GameTables.teamKitIds[userTeamIndex]));
            }
        }
        bowlerRunUpSheet = ResourceManager.getEntry(16384);
        bowlerRunUpSheet.setParts(bowlerFrames);
        bowlerSprite = new Sprite();
        bowlerSprite.attach(bowlerRunUpSheet);
        bowlerSprite.setAnimation(1);
    }

    public void loadBatsmanSprites() {
        if (actors == null) {
            actors = new Sprite[2];
        }
        if (mode == 1) {
            batsmanFrames = ResourceManager.loadFrames(14337, ResourceManager
                    .getBytes(GameTables.teamKitIds[baseFrame]));
        } else {
            if (activeSide == 0) {
                batsmanFrames = ResourceManager.loadFrames(14337, ResourceManager
                        .getBytes(GameTables.teamKitIds[userTeamIndex]));
            } else {
                batsmanFrames = ResourceManager.loadFrames(14337, ResourceManager
                        .getBytes(GameTables.teamKitIds[opponentTeamIndex]));
            }
        }
        batsmanSheet = ResourceManager.getEntry(14336);
        batsmanSheet.setParts(batsmanFrames);

        for (int h = 0; h < 2; h++) {
            actors[h] = new Sprite();
            actors[h].attach(batsmanSheet);
        }
        bowlerPlayers = new Region[1];
        bowlerPlayers[0] = new Region();
        setStrikerState(0, 0);
        setNonStrikerState(0, 28);
    }

    private void loadGroundObjects() {
        backgroundImages = ResourceManager.loadFrames(18433);
        backgroundSheet = ResourceManager.getEntry(18432);
        backgroundSheet.setParts(backgroundImages);
    }

    private void loadFurniture() {
        furnitureFrames = ResourceManager.loadFrames(24577);
        furnitureSheet = ResourceManager.getEntry(24576);
        furnitureSheet.setParts(furnitureFrames);
    }


    boolean alwaysAdvance = false;
    int strikerCreaseX;
    int strikerCreaseY;
    int nonStrikerCreaseX;
    int nonStrikerCreaseY;

    public int strikerX;
    public int strikerY;

    public int strikerRunAngle = 0;
    public int nonStrikerRunAngle = 0;
    
    int cellIndex = -1;
    
    byte[] countdownA;
    byte[] countdownB;
    
    int deliveryCell = -1;
    
    int shotResult = -1;
    
    int spin = 0;

    byte maxSideSteps = 2;

    int runLength = 141;

    int runCovered = 0;
    int messageDelay = 10;
    
    public int keeperState;

    public int counter;
    
    public int [][] userSquad = new int [15][18];
    public int [][] opponentSquad = new int [15][18];

    public int [][] bowlingEleven = new int [10][19];
    
    int ballPace = 10;
    
    int ballTravel = 0;
    
    int fieldMode = 0;
    
    int bonus = 0;

    int level = 1;
    
    int animStart;

    int gameStep = 0;

    int chasingFielder = -1;
    
    int extraDelta = 0;

    boolean inRange = false;
    
    byte runStepSize = 3; // arc step per frame

    int distance = 0;
    public static int cameraY2 = 0;


    /**
     * Picks a random entry from the table for the current level, course and party band.
     * @param seed
     * @return the selected entry's first value
     */
    private int chooseDeliveryCell(int seed) {

        int bowlerBand = getBowlerBand();
        deliveryCell = -1;
        
        if (level >= 2) {

            switch (level) {
            case 2:
                if (isRightHandBat()) {
                    switch (bowlerBand) {
                        case 0:
                            cellIndex = randomRange(0, placementsSixth.length - 1);
                            deliveryCell = placementsSixth[cellIndex][0];
                            ballPace = placementsSixth[cellIndex][1];
                            bonus = placementsSixth[cellIndex][2];
                            break;
                        case 1:
                            cellIndex = randomRange(0, placementsSeventh.length - 1);
                            deliveryCell = placementsSeventh[cellIndex][0];
                            ballPace = placementsSeventh[cellIndex][1];
                            bonus = placementsSeventh[cellIndex][2];
                            break;
                        case 2:
                            cellIndex = randomRange(0, placementsEighth.length - 1);
                            deliveryCell = placementsEighth[cellIndex][0];
                            ballPace = placementsEighth[cellIndex][1];
                            bonus = placementsEighth[cellIndex][2];
                            break;
                        case 3:
                            cellIndex = randomRange(0, placementsNinth.length - 1);
                            deliveryCell = placementsNinth[cellIndex][0];
                            ballPace = placementsNinth[cellIndex][1];
                            bonus = placementsNinth[cellIndex][2];
                            break;
                        case 4:
                            cellIndex = randomRange(0, placementsTenth.length - 1);
                            deliveryCell = placementsTenth[cellIndex][0];
                            ballPace = placementsTenth[cellIndex][1];
                            bonus = placementsTenth[cellIndex][2];
                            break;
                    }

                } else {
                    switch (bowlerBand) {
                        case 0:
                            cellIndex = randomRange(0, placementsFirst.length - 1);
                            deliveryCell = placementsFirst[cellIndex][0];
                            ballPace = placementsFirst[cellIndex][1];
                            bonus = placementsFirst[cellIndex][2];
                            break;
                        case 1:
                            cellIndex = randomRange(0, placementsSecond.length - 1);
                            deliveryCell = placementsSecond[cellIndex][0];
                            ballPace = placementsSecond[cellIndex][1];
                            bonus = placementsSecond[cellIndex][2];
                            break;
                        case 2:
                            cellIndex = randomRange(0, placementsThird.length - 1);
                            deliveryCell = placementsThird[cellIndex][0];
                            ballPace = placementsThird[cellIndex][1];
                            bonus = placementsThird[cellIndex][2];
                            break;
                        case 3:
                            cellIndex = randomRange(0, placementsFourth.length - 1);
                            deliveryCell = placementsFourth[cellIndex][0];
                            ballPace = placementsFourth[cellIndex][1];
                            bonus = placementsFourth[cellIndex][2];
                            break;
                        case 4:
                            cellIndex = randomRange(0, placementsFifth.length - 1);
                            deliveryCell = placementsFifth[cellIndex][0];
                            ballPace = placementsFifth[cellIndex][1];
                            bonus = placementsFifth[cellIndex][2];
                            break;
                    }
                }
                break;

            case 3:

                if (isRightHandBat()) {

                    switch (bowlerBand) {
                        case 0:
                            cellIndex = randomRange(0, placementsSixteenth.length - 1);
                            deliveryCell = placementsSixteenth[cellIndex][0];
                            ballPace = placementsSixteenth[cellIndex][1];
                            bonus = placementsSixteenth[cellIndex][2];
                            break;
                        case 1:
                            cellIndex = randomRange(0, placementsSeventeenth.length - 1);
                            deliveryCell = placementsSeventeenth[cellIndex][0];
                            ballPace = placementsSeventeenth[cellIndex][1];
                            bonus = placementsSeventeenth[cellIndex][2];
                            break;
                        case 2:
                            cellIndex = randomRange(0, placementsEighteenth.length - 1);
                            deliveryCell = placementsEighteenth[cellIndex][0];
                            ballPace = placementsEighteenth[cellIndex][1];
                            bonus = placementsEighteenth[cellIndex][2];
                            break;
                        case 3:
                            cellIndex = randomRange(0, placementsNineteenth.length - 1);
                            deliveryCell = placementsNineteenth[cellIndex][0];
                            ballPace = placementsNineteenth[cellIndex][1];
                            bonus = placementsNineteenth[cellIndex][2];
                            break;
                        case 4:
                            cellIndex = randomRange(0, placementsTwentieth.length - 1);
                            deliveryCell = placementsTwentieth[cellIndex][0];
                            ballPace = placementsTwentieth[cellIndex][1];
                            bonus = placementsTwentieth[cellIndex][2];
                            break;
                    }

                } else {

                    switch (bowlerBand) {
                        case 0:
                            cellIndex = randomRange(0, placementsEleventh.length - 1);
                            deliveryCell = placementsEleventh[cellIndex][0];
                            ballPace = placementsEleventh[cellIndex][1];
                            bonus = placementsEleventh[cellIndex][2];
                            break;
                        case 1:
                            cellIndex = randomRange(0, placementsTwelfth.length - 1);
                            deliveryCell = placementsTwelfth[cellIndex][0];
                            ballPace = placementsTwelfth[cellIndex][1];
                            bonus = placementsTwelfth[cellIndex][2];
                            break;
                        case 2:
                            cellIndex = randomRange(0, placementsThirteenth.length - 1);
                            deliveryCell = placementsThirteenth[cellIndex][0];
                            ballPace = placementsThirteenth[cellIndex][1];
                            bonus = placementsThirteenth[cellIndex][2];
                            break;
                        case 3:
                            cellIndex = randomRange(0, placementsFourteenth.length - 1);
                            deliveryCell = placementsFourteenth[cellIndex][0];
                            ballPace = placementsFourteenth[cellIndex][1];
                            bonus = placementsFourteenth[cellIndex][2];
                            break;
                        case 4:
                            cellIndex = randomRange(0, placementsFifteenth.length - 1);
                            deliveryCell = placementsFifteenth[cellIndex][0];
                            ballPace = placementsFifteenth[cellIndex][1];
                            bonus = placementsFifteenth[cellIndex][2];
                            break;
                    }

                }
                break;
            }

        } else {

            switch (bowlerBand) {

            case 0:
                cellIndex = randomRange(0, fieldSetupFirst.length - 1);
                deliveryCell = fieldSetupFirst[cellIndex][0];
                ballPace = fieldSetupFirst[cellIndex][1];
                bonus = fieldSetupFirst[cellIndex][2];
                break;
            case 1:
                cellIndex = randomRange(0, fieldSetupSecond.length - 1);
                deliveryCell = fieldSetupSecond[cellIndex][0];
                ballPace = fieldSetupSecond[cellIndex][1];
                bonus = fieldSetupSecond[cellIndex][2];
                break;
            case 2:
                cellIndex = randomRange(0, fieldSetupThird.length - 1);
                deliveryCell = fieldSetupThird[cellIndex][0];
                ballPace = fieldSetupThird[cellIndex][1];
                bonus = fieldSetupThird[cellIndex][2];
                break;
            case 3:
                cellIndex = randomRange(0, fieldSetupFourth.length - 1);
                deliveryCell = fieldSetupFourth[cellIndex][0];
                ballPace = fieldSetupFourth[cellIndex][1];
                bonus = fieldSetupFourth[cellIndex][2];
                break;
            case 4:
                cellIndex = randomRange(0, fieldSetupFifth.length - 1);
                deliveryCell = fieldSetupFifth[cellIndex][0];
                ballPace = fieldSetupFifth[cellIndex][1];
                bonus = fieldSetupFifth[cellIndex][2];
                break;
            }

        }

        if (activeSide == 0 && (randomRange(0, countdownA[bowlerBand]) > 0 || balls > 5 && countdownA[bowlerBand] > 0)) {
            countdownA[bowlerBand]--;
            ballPace = 11;

        } else if (activeSide == 0 && (randomRange(0, countdownB[bowlerBand]) > 0 || balls > 5 && countdownB[bowlerBand] > 0)) {
            countdownB[bowlerBand]--;
            deliveryCell = 0;
            bonus = -25;
        }

        return deliveryCell;
    }

    /**
     * Stores the cursor offset and maps its distance outside the target range to a result.
     * @param width
     * @param maxHeight
     * @param pos
     * @return the result
     */
    private int timedShotResult(int width, int maxHeight, int pos) {

        if (pos <= 0 + width / 2 && pos >= 0 - (width / 2 + width % 2 - 1)) {
            extraDelta = pos;
            inRange = true;
        } else {
            extraDelta = 0;
            inRange = false;
        }


        if (pos < 0 - (maxHeight / 2 + maxHeight % 2 - 1)) {
            shotResult = 0 - (maxHeight / 2 + maxHeight % 2 - 1) - pos;
        } else if (pos > 0 + maxHeight / 2) {
            shotResult = pos - (0 + maxHeight / 2);
        } else {
            shotResult = 0;
        }

        switch (shotResult) {
        case 0:
            shotResult = randomRange(4, 6);
            if (shotResult == 4) {
                shotResult = pickRunChoice(4, getStrikerBand(), getBowlerBand());
            } else {
                shotResult = pickRunChoice(6, getStrikerBand(), getBowlerBand());
            }
            break;
        case 1:
            shotResult = 3;
            shotResult = pickRunChoice(3, getStrikerBand(), getBowlerBand());
            break;
        case 2:
            shotResult = 2;
            shotResult = pickRunChoice(2, getStrikerBand(), getBowlerBand());
            break;
        case 3:
            shotResult = 1;
            shotResult = pickRunChoice(1, getStrikerBand(), getBowlerBand());
            break;
        case 4:
            shotResult = 17;
            break;
        }

        return shotResult;
    }

    /**
     * Rolls a weighted result from the percentage row of the given table.
     * @param batsmanBand
     * @param bowlerBand
     * @return the result
     */
    private int rollShotResult(int batsmanBand, int bowlerBand) {
    
        int[] percentRange = new int[0];
        
        switch (batsmanBand) {
        case 0:
            percentRange = outcomeWeightsVeryHigh[bowlerBand];
            break;
        case 1:
            percentRange = outcomeWeightsHigh[bowlerBand];
            break;
        case 2:
            percentRange = outcomeWeightsMedium[bowlerBand];
            break;
        case 3:
            percentRange = outcomeWeightsLow[bowlerBand];
            break;
        case 4:
            percentRange = outcomeWeightsVeryLow[bowlerBand];
            break;
        }

        int point = 0;
        int chance = 0;
        
        short roll = randomRange(1, 99);
        int outcome = 0;
        
        for (int i = 0; i < percentRange.length; i++) {
            int upper = point + percentRange[i];
            if (roll >= point && roll <= upper) {
                outcome = i;
                break;
            }
            point += percentRange[i];
        }

        switch (outcome) {
        case 0:
            shotResult = 17;
            break;
        case 1:
            shotResult = 1;
            break;
        case 2:
            shotResult = 2;
            break;
        case 3:
            shotResult = 3;
            break;
        case 4:
            if (randomRange(0, 1) == 0) {
                shotResult = 4;
            } else {
                shotResult = 6;
            }
            break;
        }

        return shotResult;
    }

    /**
     * Maps a result to the matching entry of the connection row for the given bands.
     * @param runs
     * @param batsmanBand
     * @param bowlerBand
     * @return the mapped result
     */
    private int pickRunChoice(int runs, int batsmanBand, int bowlerBand) {

        int[] stepBand = new int[0];

        switch (batsmanBand) {
        case 0:
            stepBand = runChoicesVeryHigh[bowlerBand];
            break;
        case 1:
            stepBand = runChoicesHigh[bowlerBand];
            break;
        case 2:
            stepBand = runChoicesMedium[bowlerBand];
            break;
        case 3:
            stepBand = runChoicesLow[bowlerBand];
            break;
        case 4:
            stepBand = runChoicesVeryLow[bowlerBand];
            break;
        }

        int[] stats = new int[6];
        int prev = 0;

        for (int i = 0; i < stats.length; i++) {
            stats[i] = -1;

            for (int j = 0; j < stepBand.length; j++) {

                if (i == stepBand[j] - 1) {
                    stats[i] = stepBand[j];
                    prev = stepBand[j];
                } else if (stats[i] == -1) {
                    if (prev == 0 && i != 3) {
                        stats[i] = stepBand[0];
                    } else if (i == 3) {
                        stats[i] = stepBand[stepBand.length - 1];
                    } else {
                        stats[i] = prev;
                    }
                }
            }
        }
        shotResult = stats[runs - 1];
        
        return shotResult;
    }

    /**
     * Band (0-4) of stat 1 of the current player of the active side.
     * @return the band, or -1 if out of range
     */
    public int getStrikerBand() {
        int band = -1;
        
        if (activeSide == 0) {
            if (userSquad[strikerIndex][1] > 80 && userSquad[strikerIndex][1] <= 100) {
                band = 0;
            } else if (userSquad[strikerIndex][1] > 60 && userSquad[strikerIndex][1] <= 80) {
                band = 1;
            } else if (userSquad[strikerIndex][1] > 40 && userSquad[strikerIndex][1] <= 60) {
                band = 2;
            } else if (userSquad[strikerIndex][1] > 20 && userSquad[strikerIndex][1] <= 60) {
                band = 3;
            } else if (userSquad[strikerIndex][1] > 0 && userSquad[strikerIndex][1] <= 20) {
                band = 4;
            }
            
        } else if (activeSide == 1) {
            if (opponentSquad[strikerIndex][1] > 80 && opponentSquad[strikerIndex][1] <= 100)  {
                band = 0;
            } else if (opponentSquad[strikerIndex][1] > 60 && opponentSquad[strikerIndex][1] <= 80) {
                band = 1;
            } else if (opponentSquad[strikerIndex][1] > 40 && opponentSquad[strikerIndex][1] <= 60) {
                band = 2;
            } else if (opponentSquad[strikerIndex][1] > 20 && opponentSquad[strikerIndex][1] <= 60) {
                band = 3;
            } else if (opponentSquad[strikerIndex][1] > 0 && opponentSquad[strikerIndex][1] <= 20) {
                band = 4;
            }
        }
        if (mode == 3 || mode == 0 || mode == 2) {
            band = 0;
        }
        return band;
    }

    /**
     * Band (0-4) of stat 2 of the opposing player in the active slot.
     * @return the band, or -1 if out of range
     */
    public int getBowlerBand() {

        int partyBand = -1;
        int value = 0;

        if (activeSide == 0) {
            value = opponentSquad[bowlingEleven[bowlerSlot][18]][2];

        } else if (activeSide == 1) {
            value = userSquad[bowlingEleven[bowlerSlot][18]][2];
        }
        if (value > 80 && value <= 100) {
            partyBand = 0;
        } else if (value > 60 && value <= 80) {
            partyBand = 1;
        } else if (value > 40 && value <= 60) {
            partyBand = 2;
        } else if (value > 20 && value <= 60) {
            partyBand = 3;
        } else if (value >= 0 && value <= 20) {
            partyBand = 4;
        }

        if (mode == 0 || mode == 2) {
            partyBand = 0;
        }

        return partyBand;
    }

    public void drawRunProgress() {

        graphics.setColor(0x3300);
        this.drawPanel(graphics, 0, 69, 29, 87, 150);
        frameSprite.paint(graphics, 104, (frameSprite.getFrame(104).getWidth(0) >> 1) + 1, 72, 0);
        int offset = runCovered * 100 / runLength * 66 / 100;
        downMarkerY = 78 + offset;
        upMarkerY = 143 - offset;
        graphics.setColor(0xf9eb95);
        graphics.fillRect(7, downMarkerY, 5, 5);
        graphics.fillRect(20, upMarkerY, 5, 5);
    }

    /**
     * Positions and paints the first actor.
     * @param graphics
     */
    public void paintStriker(Graphics graphics) {

        int correction = 0;

        switch (strikerState) {
            case 0:
            case 5:
            case 6:

                if (strikerState == 0) {
                    strikerX = strikerStartX;
                    strikerY = strikerStartY;
                }

                if (isRightHandBat() && strikerState == 0) {
                    strikerX = strikerStartX - 10;
                }

                if ((fieldMode == 4 || fieldMode == 3 || fieldMode == 2) && actors[0].getElapsed() >= actors[0].getDuration() && gameStep == 0 && activeSide == 0) {

                    if ((screen.isLeftPressed() || screen.isLeftAltPressed()) && spin > -maxSideSteps) {

                        if (isRightHandBat()) {
                            setStrikerState(6, 20);
                        } else {
                            setStrikerState(5, 19);
                        }

                        spin--;
                        screen.forgetGameplayKeys();

                    }
                    if ((screen.isRightPressed() || screen.isRightAltPressed()) && spin < maxSideSteps) {
                        if (isRightHandBat()) {
                            setStrikerState(5, 19);
                        } else {
                            setStrikerState(6, 20);
                        }
                        spin++;
                        screen.forgetGameplayKeys();
                    }
                }
                break;

            case 1:
                if (actors[0].getElapsed() >= actors[0].getDuration() && ballHit == false && lastCommand != 15) {
                    changesAfterBallIsBowled(0);
                    resetDelivery(7);
                }
                break;
            case 4:
                runCovered += (runStepSize >> 1);
                strikerX = strikerStartX + offsetByAngleX(runCovered, strikerRunAngle);
                strikerY = strikerStartY + offsetByAngleY(runCovered, strikerRunAngle);
                break;
            case 7:
                strikerX = strikerCreaseX;
                strikerY = strikerCreaseY + 5;
                break;
            case 8:
                runCovered += runStepSize;
                strikerX = strikerCreaseX + offsetByAngleX(runCovered, strikerRunAngle);
                strikerY = strikerCreaseY + 5 + offsetByAngleY(runCovered, strikerRunAngle);
                if (runCovered > runLength - 41) {
                    setStrikerState(9, 36);
                }
                break;
            case 9:
                runCovered += runStepSize;
                strikerX = strikerCreaseX + offsetByAngleX(runCovered, strikerRunAngle);
                strikerY = strikerCreaseY + 5 + offsetByAngleY(runCovered, strikerRunAngle);
                if (runCovered >= runLength - 1) {
                    if ((shotResult < 4 || (alwaysAdvance || isNoBall) && shotResult != 4 && shotResult != 6) && keeperState != 8 && gameStep != 11 && lastCommand != 11) {
                        addRuns(1);
                        if (mode != 3) {
                            int temp = nextStrikerIndex;
                            nextStrikerIndex = nextNonStrikerIndex;
                            nextNonStrikerIndex = temp;
                        }
                        messageDelay = randomRange(0, 10);
                    }

                    nonStrikerX = strikerCreaseX + offsetByAngleX(runCovered, strikerRunAngle);
                    nonStrikerY = strikerCreaseY + 5 + offsetByAngleY(runCovered, strikerRunAngle);
                    setStrikerState(10, 37);
                }
                break;
            case 10:
                nonStrikerX = strikerCreaseX + offsetByAngleX(runCovered, strikerRunAngle);
                nonStrikerY = strikerCreaseY + 5 + offsetByAngleY(runCovered, strikerRunAngle);
                correction = 0;

                if (activeSide == 1) {

                    if (gameStep == 10) {

                        if (shotResult == 1 || shotResult == 3) {
                            correction = ((distance - ballTravel) / ballPace) + 46;
                        } else {
                            correction = ((distance - ballTravel) / ballPace) + 32;
                        }
                    
                    } else if (gameStep == 9 || gameStep == 8) {

                        if (shotResult == 1 || shotResult == 3) {
                            correction = 46 - (ballTravel / Math.max(1, distance / 46));
                        } else {
                            correction = 32 - (ballTravel / Math.max(1, distance / 32));
                        }
                    }

                    if (correction >= 45 || messageDelay < 2 && correction > 30) {
                        handleAnimEvent(screen.SCREEN, 50);
                    }
                }
                break;
            case 11:
                runCovered -= runStepSize;
                strikerX = strikerCreaseX + offsetByAngleX(runCovered, strikerRunAngle);
                strikerY = strikerCreaseY + 5 + offsetByAngleY(runCovered, strikerRunAngle);
                if (runCovered < 40) {
                    setStrikerState(12, 32);
                }
                break;
            case 12:
                runCovered -= runStepSize;
                strikerX = strikerCreaseX + offsetByAngleX(runCovered, strikerRunAngle);
                strikerY = strikerCreaseY + 5 + offsetByAngleY(runCovered, strikerRunAngle);
                if (runCovered <= 0) {
                    setStrikerState(13, 33);
                }
                break;
            default:
                break;
        }

        if (gameStep == 1 || gameStep == 2) {

            if (extraDelta > 0) {
                extraDelta--;
            }

            if (extraDelta < 0) {
                while (extraDelta < 0) {
                    extraDelta++;
                    actors[0].update(tickMillis);
                    if (strikerState != 4) {
                        strikerX += actors[0].getDeltaX();
                        strikerY += actors[0].getDeltaY();
                    }
                }
            }
            if (extraDelta == 0) {
                actors[0].update(tickMillis);
            }
        } else {
            actors[0].update(tickMillis);
        }

        if (strikerState != 4 && strikerState != 8 && strikerState != 9) {
            strikerX += actors[0].getDeltaX();
            strikerY += actors[0].getDeltaY();
        }
        
        actors[0].setX(strikerX - cameraX);
        actors[0].setY(strikerY - cameraY2);

        if (screen.SCREEN == 21 && isRightHandBat()) {
            actors[0].setTransform(2);
        } else {
            actors[0].setTransform(0);
        }
        
        actors[0].paint(graphics);
    }

    private void handleAnimEvent(int screenId, int code) {

        switch (screenId) {

        case 13:
            if (code == 50) {
                runCovered = 0;
                setStrikerState(8, 35);
                setNonStrikerState(2, 31);
            } else if (code == 48 && isNearStart()) {
                setStrikerState(11, 31);
                setNonStrikerState(6, 35);
            }
            break;

        case 21:

            runCovered = 0;
            int side = 0;

            // mirrored horizontally when animStart is set
            if (this.animStart == 0) {
                side = this.nonStrikerStartX;
            } else {
                side = 320 - this.nonStrikerStartX;
            }

            nonStrikerRunAngle = angleBetween(this.nonStrikerStartX, this.nonStrikerStartY, this.nonStrikerStartX, strikerStartY);
            strikerRunAngle = angleBetween(strikerStartX, strikerStartY, side, this.nonStrikerStartY);

            setStrikerState(4, 25);
            setNonStrikerState(1, 26);
            break;

        default:
            break;
        }
    }

    /**
     * Positions and paints the second actor.
     * @param graphics
     */
    public void paintNonStriker(Graphics graphics) {

        switch (nonStrikerState) {
            case 0:
                nonStrikerX = nonStrikerStartX;
                nonStrikerY = nonStrikerStartY;
                break;
            case 1:
                nonStrikerX = nonStrikerStartX + offsetByAngleX(runCovered, nonStrikerRunAngle);
                nonStrikerY = nonStrikerStartY + offsetByAngleY(runCovered, nonStrikerRunAngle);
                break;
            case 2:
                nonStrikerX = nonStrikerCreaseX + offsetByAngleX(runCovered, nonStrikerRunAngle);
                nonStrikerY = nonStrikerCreaseY - 5 + offsetByAngleY(runCovered, nonStrikerRunAngle);
                if (runCovered > runLength - 41) {
                    setNonStrikerState(4, 32);
                }
                break;
            case 3:
                nonStrikerX = nonStrikerCreaseX;
                nonStrikerY = nonStrikerCreaseY - 5;
                break;
            case 4:
                nonStrikerX = nonStrikerCreaseX + offsetByAngleX(runCovered, nonStrikerRunAngle);
                nonStrikerY = nonStrikerCreaseY - 5 + offsetByAngleY(runCovered, nonStrikerRunAngle);
                if (runCovered >= runLength - 1) {
                    strikerX = nonStrikerCreaseX + offsetByAngleX(runCovered, nonStrikerRunAngle);
                    strikerY = nonStrikerCreaseY - 5 + offsetByAngleY(runCovered, nonStrikerRunAngle);
                    setNonStrikerState(5, 33);
                }
                break;

            case 5:
                strikerX = nonStrikerCreaseX + offsetByAngleX(runCovered, nonStrikerRunAngle);
                strikerY = nonStrikerCreaseY - 5 + offsetByAngleY(runCovered, nonStrikerRunAngle);
                break;
            case 6:
                nonStrikerX = nonStrikerCreaseX + offsetByAngleX(runCovered, nonStrikerRunAngle);
                nonStrikerY = nonStrikerCreaseY - 5 + offsetByAngleY(runCovered, nonStrikerRunAngle);
                if (runCovered < 40) {
                    setNonStrikerState(7, 36);
                }
                break;

            case 7:
                nonStrikerX = nonStrikerCreaseX + offsetByAngleX(runCovered, nonStrikerRunAngle);
                nonStrikerY = nonStrikerCreaseY - 5 + offsetByAngleY(runCovered, nonStrikerRunAngle);
                if (runCovered <= 0) {
                    setNonStrikerState(8, 33);
                }
                break;
        }

        actors[1].update(tickMillis);

        if (nonStrikerState != 1 && nonStrikerState != 2 && nonStrikerState != 4) {
            nonStrikerX += actors[1].getDeltaX();
            nonStrikerY += actors[1].getDeltaY();
        }

        if (animStart == 0 || screen.SCREEN == 13) {

            actors[1].setX(nonStrikerX - cameraX);
            actors[1].setY(nonStrikerY - cameraY2);
            actors[1].setTransform(0);
        } else {
            actors[1].setX(320 - nonStrikerX - cameraX);
            actors[1].setY(nonStrikerY - cameraY2);
            actors[1].setTransform(2);
        }

        actors[1].paint(graphics);
    }

    /**
     * @return true while the arc progress is below 50
     */
    public boolean isNearStart() {
        boolean near = false;
        if (runCovered < 50) {
            near = true;
        }
        return near;
    }

    /**
     * Records the given command in the stats of both sides and updates the player order.
     * @param command
     */
    public void recordWicket(int command) {

        switch (command) {
        case 11:

            if (activeSide == 1) {

                addStat(1, nextNonStrikerIndex, 3, 11);
                addStat(1, nextNonStrikerIndex, 8, wicketsLost);

            } else if (activeSide == 0) {

                addStat(0, nextNonStrikerIndex, 3, 11);
                addStat(0, nextNonStrikerIndex, 8, wicketsLost);
            }

            if (nextStrikerIndex > nextNonStrikerIndex) {
                nextNonStrikerIndex = nextStrikerIndex + 1;
            } else {
                nextNonStrikerIndex++;
            }

            int temp = nextStrikerIndex;
            nextStrikerIndex = nextNonStrikerIndex;
            nextNonStrikerIndex = temp;
            break;
        case 12:
        case 13:
        case 15:

        
            if (nextStrikerIndex > nextNonStrikerIndex) {
                nextStrikerIndex++;
            } else {
                nextStrikerIndex = nextNonStrikerIndex + 1;
            }
            
            if (activeSide == 1) {
            	
            	if (command == 12) {
                    int ind = chasingFielder;
                    if (chasingFielder == bowlerSlot) {
                        if (chasingFielder > 0) {
                            ind--;
                        } else {
                            ind++;
                        }
                    }
                    addStat(1, strikerIndex, 4, bowlingEleven[ind][18]);
                }

                addStat(1, strikerIndex, 8, wicketsLost);
                addStat(1, strikerIndex, 3, command);
                addStat(1, strikerIndex, 5, bowlingEleven[bowlerSlot][18]);
                addStat(0, bowlingEleven[bowlerSlot][18], 11, 1);
            	
            } else if (activeSide == 0) {
            	
            	if (command == 12) {
                    int index = chasingFielder;
                    if (chasingFielder == bowlerSlot) {
                        if (chasingFielder > 0) {
                            index--;
                        } else {
                            index++;
                        }
                    }
                    addStat(0, strikerIndex, 4, bowlingEleven[index][18]);
                }
                
                addStat(0, strikerIndex, 8, wicketsLost);
                addStat(0, strikerIndex, 3, command);
                addStat(0, strikerIndex, 5, bowlingEleven[bowlerSlot][18]);
                addStat(1, bowlingEleven[bowlerSlot][18], 11, 1);
            }
            
            
            break;
        }


        wicketsLost++;
    }

    public void advancePlayers() {

        if (activeSide == 1) {

            if (!isNoBall) {
                addStat(0, bowlingEleven[bowlerSlot][18], 9, 1);
            }
            addStat(1, strikerIndex, 2, 1);
        } else if (activeSide == 0) {

            if (!isNoBall) {
                addStat(1, bowlingEleven[bowlerSlot][18], 9, 1);
            }
            addStat(0, strikerIndex, 2, 1);
        }

        strikerIndex = nextStrikerIndex;
        nonStrikerIndex = nextNonStrikerIndex;

        if (activeSide == 1) {
            addStat(1, strikerIndex, 3, 17);
            addStat(1, nonStrikerIndex, 3, 17);
        } else if (activeSide == 0) {
            addStat(0, strikerIndex, 3, 17);
            addStat(0, nonStrikerIndex, 3, 17);
        }

    }




    boolean flagQ = false;
    int anchorX1, anchorY1, anchorX2, anchorY2;

    public int keeperPosX;
    boolean facingFlip = false;
    public int umpireState;
    public int groundUmpireX;
    public int groundUmpireY;
    public int indicatorState;
    int dotTick;
    private static int radToDeg = FixedMath.parseFixed("57.29577951");
    boolean active;
    boolean hasExtras = false;

    public int totalFours, totalSixes;
    public int[][] bowlStats = new int[15][14];
    boolean firstInnings = false, gameOver = false;
    public byte keeperSpriteIndex;
    int keyThreshold = -100, ballX2 = 0;
    public int frameCounter2, markerX, markerY;
    int animEnd;

    String[] labels = new String[14];


    public void addRuns(int runs) {
        if (activeSide == 1) {
            switch (runs) {
                case 1:
                    addStat(1, strikerIndex, 1, runs);
                    addStat(0, bowlingEleven[bowlerSlot][18], 10, runs);
                    break;

                case 4:
                    addStat(1, strikerIndex, 1, runs);
                    addStat(1, strikerIndex, 6, 1);
                    addStat(0, bowlingEleven[bowlerSlot][18], 10, runs);
                    break;

                case 6:
                    addStat(1, strikerIndex, 1, runs);
                    addStat(1, strikerIndex, 7, 1);
                    addStat(0, bowlingEleven[bowlerSlot][18], 10, runs);
                    break;

                case 7:
                    runs = 1;
                    addStat(0, bowlingEleven[bowlerSlot][18], 10, 1);
                    addStat(0, bowlingEleven[bowlerSlot][18], 12, 1);
                    break;

                case 8:
                    runs = 1;
                    addStat(0, bowlingEleven[bowlerSlot][18], 10, 1);
                    addStat(0, bowlingEleven[bowlerSlot][18], 13, 1);
                    break;


                default:
                    break;
            }
        } else if (activeSide == 0) {
            switch (runs) {
                case 1:

                    addStat(0, strikerIndex, 1, runs);
                    addStat(1, bowlingEleven[bowlerSlot][18], 10, runs);
                    break;

                case 4:
                    addStat(0, strikerIndex, 1, runs);
                    addStat(0, strikerIndex, 6, 1);
                    addStat(1, bowlingEleven[bowlerSlot][18], 10, runs);
                    break;

                case 6:
                    addStat(0, strikerIndex, 1, runs);
                    addStat(0, strikerIndex, 7, 1);
                    addStat(1, bowlingEleven[bowlerSlot][18], 10, runs);
                    break;

                case 7:
                    runs = 1;
                    addStat(1, bowlingEleven[bowlerSlot][18], 12, 1);
                    addStat(1, bowlingEleven[bowlerSlot][18], 10, 1);
                    break;

                case 8:
                    runs = 1;
                    addStat(1, bowlingEleven[bowlerSlot][18], 13, 1);
                    addStat(1, bowlingEleven[bowlerSlot][18], 10, 1);
                    break;
            }
        }
        teamRuns = teamRuns + runs;
        if (activeSide == 0) {
            userRuns = teamRuns;
        }

        if (mode == 2) {
            int value = 0;
            try {
                value = Integer.parseInt(labels[9]);
            } catch (NumberFormatException ignored) {
            }
            checkRunsScoredAchievements(value + teamRuns);
        }
    }

    public void setNonStrikerState(int index, int duration) {
        this.nonStrikerState = index;
        actors[1].setAnimation(duration);
    }

    public void setStrikerState(int state, int frame) {
        switch (state) {
            case 8:
                strikerX = strikerCreaseX;
                strikerY = strikerCreaseY;
                nonStrikerX = nonStrikerCreaseX;
                nonStrikerY = nonStrikerCreaseY;


                nonStrikerRunAngle = angleBetween(nonStrikerCreaseX, nonStrikerCreaseY - 5, strikerCreaseX, strikerCreaseY - 5);
                strikerRunAngle = angleBetween(strikerCreaseX, strikerCreaseY + 5, nonStrikerCreaseX, nonStrikerCreaseY + 5);
                break;
        }

        this.strikerState = state;
        actors[0].setAnimation(frame);
    }


    public void initKeeperSprite() {
        if (keeperSprite == null) {
            keeperSprite = new Sprite();
        }
        if (mode == 1) {
            keeperFrames = ResourceManager.loadFrames(13313, ResourceManager.getBytes(teamKitIds[batterStyle]));
        } else if (activeSide == 0) {
            keeperFrames = ResourceManager.loadFrames(13313, ResourceManager.getBytes(teamKitIds[opponentTeamIndex]));
        } else {
            keeperFrames = ResourceManager.loadFrames(13313, ResourceManager.getBytes(teamKitIds[userTeamIndex]));
        }
        keeperSheet = ResourceManager.getEntry(13312);
        keeperSheet.setParts(keeperFrames);
        keeperSprite = new Sprite();
        keeperSprite.attach(keeperSheet);
        setKeeperState(0, 0);
    }

    public void paintKeeper(Graphics gfx) {
        switch (keeperState) {
            case 0:
                keeperPosX = anchorX2;
                keeperPosY = anchorY2;
                break;

            case 6:
                keeperPosX = anchorX1;
                keeperPosY = anchorY1;
                break;

            case 8:
                if (keeperSprite.getElapsed() >= keeperSprite.getDuration()) {
                    drawActiveLayer(gfx);
                    setState(7);
                }
                break;

            case 9:
                if (lastCommand == -1) {
                    if (runCovered >= runLength - (runStepSize * 4) && gameStep != 11 && gameStep != 16) {
                        lastCommand = 16;
                    } else if (runCovered > 0 && gameStep != 11 && gameStep != 16) {
                        lastCommand = 11;
                    }
                }
                if (keeperSprite.getElapsed() >= keeperSprite.getDuration()) {
                    setKeeperState(10, 6);
                }
                break;

            case 10:
                if (keeperSprite.getElapsed() >= keeperSprite.getDuration()) {
                    setState(lastCommand);
                }
                break;
        }
        keeperSprite.update(tickMillis);
        keeperPosX += keeperSprite.getDeltaX();
        keeperPosY += keeperSprite.getDeltaY();
        if (isRightHandBat() && keeperState < 6) {
            keeperSprite.setX(keeperPosX + 20 - cameraX);
        } else {
            keeperSprite.setX(keeperPosX - cameraX);
        }
        keeperSprite.setY(keeperPosY - cameraY2);
        if (!facingFlip) {
            keeperSprite.setTransform(0);
        } else {
            keeperSprite.setTransform(2);
        }
        keeperSprite.paint(gfx);
    }

    public void setKeeperState(int command, int duration) {
        facingFlip = false;
        if (command <= 4) {
            if (duration == 2 || duration == 27) {
                if (keyThreshold > keeperPosX) {
                    facingFlip = false;
                } else {
                    facingFlip = true;
                }
            }
        }
        keeperState = command;
        keeperSprite.setAnimation(duration);
    }


    public void initUmpireSprites() {
        umpireFrames = ResourceManager.loadFrames(15362);
        umpireSheet = ResourceManager.getEntry(15360);
        umpireSheet.setParts(umpireFrames);
        umpireSprite = new Sprite();
        umpireSprite.attach(umpireSheet);
        outcomeFrames = ResourceManager.loadFrames(15363);
        outcomeSheet = ResourceManager.getEntry(15361);
        outcomeSheet.setParts(outcomeFrames);
        outcomeSprites = new Sprite[2];

        int i = 0;
        while (true) {
            if (i < 2) {
                outcomeSprites[i] = new Sprite();
                outcomeSprites[i].attach(outcomeSheet);
                i++;
            } else {
                setUmpireState(8, 0);
                return;
            }
        }
    }

    public void setIndicatorState(int command, int duration) {
        this.indicatorState = command;
        umpireSprite.setAnimation(duration);
    }

    public void setUmpireState(int state, int frame) {
        this.umpireState = state;
        umpireSprite.setAnimation(frame);
    }

    public void showOutcome(int id, int frame) {
        this.umpireState = id;
        outcomeSprites[0].setAnimation(0);
        outcomeSprites[1].setAnimation(frame);
    }

    public void paintUmpire(Graphics gfx) {
        switch (umpireState) {
            case 0:
                if (umpireSprite.getElapsed() >= umpireSprite.getDuration() - 40) {
                    wideBall = true;
                    changesAfterBallIsBowled(1);
                    resetDelivery(1);
                }
                break;

            case 1:
            case 2:
            case 3:
            case 5:
                if (screen.SCREEN == 35) {
                    if ((lastCommand == 11 && outcomeSprites[1].getFrameIndex() == 14) || (lastCommand == 16 && outcomeSprites[1].getFrameIndex() == 18)) {
                        sound.playSound((byte) 3);
                    }
                    if (outcomeSprites[1].getElapsed() >= outcomeSprites[1].getDuration() - 40) {
                        if (firstInnings) {
                            screen.changeScreen(nextScreen);
                        } else if (lastCommand == -1 || lastCommand == 16) {
                            screen.changeScreen(21);
                        } else {
                            gameOver = true;
                            if (mode == 3) {
                                keyThreshold = -100;
                                statusCode = 0;
                                screen.changeScreen(90);
                            } else {
                                screen.changeScreen(93);
                            }
                        }
                        changesAfterBallIsBowled(2);
                        resetDelivery(2);
                    }
                    break;
                }
                break;

            case 6:
                if (umpireSprite.getElapsed() >= umpireSprite.getDuration() - 40) {
                    setFieldMode(0, -1);
                    setUmpireState(8, 0);
                }
                break;

            case 9:
                if (umpireSprite.getElapsed() >= umpireSprite.getDuration() - 40) {
                    if (lastCommand == 15) {
                        setFieldMode(8, 3);
                    }
                    setUmpireState(8, 0);
                }
                break;
        }
        if (screen.SCREEN == 35) {
            outcomeSprites[0].update(tickMillis);
            outcomeSprites[0].setX(0);
            outcomeSprites[0].setY(0);
            outcomeSprites[0].setTransform(0);
            outcomeSprites[0].paint(gfx);
            outcomeSprites[1].update(tickMillis);
            outcomeSprites[1].setX(0);
            outcomeSprites[1].setY(0);
            outcomeSprites[1].setTransform(0);
            outcomeSprites[1].paint(gfx);
            return;
        }
        umpireSprite.update(tickMillis);
        umpireSprite.setX(umpireX - cameraX);
        umpireSprite.setY(umpireY - cameraY2);
        umpireSprite.setTransform(0);
        umpireSprite.paint(gfx);
    }

    public void paintGroundUmpire(Graphics gfx) {
        umpireSprite.update(tickMillis);
        umpireSprite.setX(groundUmpireX - cameraX);
        umpireSprite.setY(groundUmpireY - cameraY2);
        umpireSprite.setTransform(0);
        umpireSprite.paint(gfx);
    }

    public void paintMatchLoading() {
        screen.drawBackground();
        if (screen.loadStep <= 100) {
            switch (screen.loadStep) {
                case 5:
                    countdownB = reducedLevelBonus;
                    countdownA = levelBonus;
                    if ((mode == 0 || mode == 3) && hasExtras) {
                        active = true;
                        hasExtras = false;
                        activeSide = keeperSpriteIndex;
                    }
                    flagQ = false;
                    if (mode != 3) {
                        strikerIndex = 0;
                        nextStrikerIndex = 0;
                        nonStrikerIndex = 1;
                        nextNonStrikerIndex = 1;
                    }

                    if (activeSide == 1) {
                        addStat(1, strikerIndex, 3, 17);
                        addStat(1, nonStrikerIndex, 3, 17);
                    } else if (activeSide == 0) {
                        addStat(0, strikerIndex, 3, 17);
                        addStat(0, nonStrikerIndex, 3, 17);
                    }
                    totalFours = 0;
                    totalSixes = 0;
                    bowlerIndex = -1;
                    loadSprites();
                    if (aimFrames == null) {

                        aimFrames = ResourceManager.loadFrames(10242);
                        aimSheet = ResourceManager.getEntry(10240);
                        aimSheet.setParts(aimFrames);
                        aimSprite = new Sprite();
                        aimSprite.attach(aimSheet);
                        aimSprite.setAnimation(8);
                    }
                    animStart = 0;
                    markerX = 65;
                    markerY = 155;
                    if (meterFrames == null) {

                        meterFrames = ResourceManager.loadFrames(10243);
                        meterSheet = ResourceManager.getEntry(10241);
                        meterSheet.setParts(meterFrames);
                        meterSprites = new Sprite[2];

                        int i = 0;
                        while (true) {
                            if (i < 2) {
                                meterSprites[i] = new Sprite();
                                meterSprites[i].attach(meterSheet);
                                i++;
                            } else {
                                meterSprites[0].setAnimation(0);
                                meterSprites[1].setAnimation(3);
                                break;
                            }
                        }
                    }
                    initStumps();
                    break;

                case 10:
                    if (backgroundImages == null) {
                        loadGroundObjects();
                    }
                    if (furnitureFrames == null) {
                        loadFurniture();
                    }
                    break;

                case 15:
                    buildTiles();
                    initStumpsSprites();
                    break;

                case 20:
                    initKeeperSprite();
                    break;

                case 25:
                    loadBatsmanSprites();
                    break;

                case 30:
                    frameCounter2 = 0;
                    if (umpireFrames == null) {
                        initUmpireSprites();
                    }
                    break;

                case 35:
                    if (fieldsmanFrames == null) {
                        fieldsmen = new Sprite[9];
                        if (mode == 1) {
                            fieldsmanFrames = ResourceManager.loadFrames(11265, ResourceManager.getBytes(teamKitIds[batterStyle]));
                        } else if (activeSide == 0) {
                            fieldsmanFrames = ResourceManager.loadFrames(11265, ResourceManager.getBytes(teamKitIds[opponentTeamIndex]));
                        } else {
                            fieldsmanFrames = ResourceManager.loadFrames(11265, ResourceManager.getBytes(teamKitIds[userTeamIndex]));
                        }
                        fieldsmanSheet = ResourceManager.getEntry(11264);
                        fieldsmanSheet.setParts(fieldsmanFrames);

                        int i2 = 0;
                        while (true) {
                            if (i2 < 9) {
                                fieldsmen[i2] = new Sprite();
                                fieldsmen[i2].attach(fieldsmanSheet);
                                i2++;
                            } else {
                                break;
                            }
                        }
                    }
                    break;

                case 40:
                    loadBowlerSprite();
                    break;

                case 45:
                    if (mode == 0) {
                        syncMatch(0, 11);
                    }

                    initFielders();
                    break;
            }
            screen.loadStep++;
        } else {
            l2:
            {
                if (mode == 0 && active) {
                    if (activeSide == 0) {
                        if (gameOver) {
                            screen.changeScreen(79);
                        } else {
                            screen.changeScreen(21);
                        }
                    } else {
                        compactRows(userSquad);
                        if (firstInnings) {
                            screen.changeScreen(nextScreen);
                        } else if (gameOver) {
                            screen.changeScreen(79);
                        } else {
                            screen.changeScreen(21);
                        }
                    }
                } else if (activeSide == 1) {
                    if (firstInnings) {
                        screen.changeScreen(nextScreen);
                    } else if (gameOver) {
                        screen.changeScreen(79);
                    } else {
                        screen.changeScreen(21);
                    }
                    compactRows(userSquad);
                } else if (activeSide == 0) {
                    compactRows(opponentSquad);
                    if (nextScreen == 16) {
                        bowlerSlot = randomBetween(0, bowlingEleven.length - 1);
                        while (true) {
                            if (bowlStats[bowlingEleven[bowlerSlot][18]][9] / 6 < oversLimit && bowlerIndex != bowlerSlot) {
                                nextScreen = 15;
                                screen.changeScreen(79);
                                break l2;
                            } else {
                                bowlerSlot = randomBetween(0, bowlingEleven.length - 1);
                            }
                        }
                    } else if (gameOver) {
                        int highest = 0;
                        int i3 = 0;
                        while (i3 < bowlingEleven.length) {
                            if (bowlingEleven[i3][2] > highest && bowlStats[bowlingEleven[i3][18]][9] / 6 < oversLimit && bowlerIndex != i3) {
                                bowlerSlot = i3;
                                highest = bowlingEleven[bowlerSlot][2];
                            }
                            i3++;
                        }
                        nextScreen = 15;
                        screen.changeScreen(79);
                    } else {
                        screen.changeScreen(21);
                    }
                }
            }
            resetDelivery(10);
            screen.loadStep = 0;
        }
        screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150, 0);
        widgets[3].update(tickMillis);
        widgets[3].setX(screen.getWidth() >> 1);
        widgets[3].setY(screen.getHeight() - 150);
        widgets[3].setTransform(0);
        widgets[3].paint(graphics);
        setFont(screen.fontSets[7]);
        drawString(graphics, getText(62), screen.getWidth() >> 1, screen.getHeight() - 80, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(loadingDots.substring(0, dotTick / 10)).toString(), (screen.getWidth() >> 1) + (stringWidth(getText(62)) >> 1), screen.getHeight() - 80, Graphics.TOP | Graphics.LEFT);
        dotTick++;
        if (dotTick > (loadingDots.length() - 1) * 10) {
            dotTick = 0;
        }
    }

    // Copies the rows whose column 17 is set, packed together, and keeps each source row index in column 18.
    public void compactRows(int[][] source) {
        int deleted = 0;

        int i = 0;
        while (true) {
            if (i < 11) {
                if (source[i][17] != -1) {
                    int inner = 0;
                    while (inner < 18) {
                        bowlingEleven[i - deleted][inner] = source[i][inner];
                        inner++;
                    }
                    bowlingEleven[i - deleted][18] = i;
                } else {
                    deleted++;
                }
                i++;
            } else {
                return;
            }
        }
    }

    public void initFielders() {

        int i = fieldSetting * 9;
        while (true) {
            if (i < (fieldSetting * 9) + 9) {
                for (int inner = 0; inner < 7; inner++) {
                    battingStats[i - (fieldSetting * 9)][inner] = fieldPlacements[i][inner];
                    fielderStates[i - (fieldSetting * 9)][inner] = fieldPlacements[i][inner];
                }
                i++;
            } else {
                placeFielders();
                return;
            }
        }
    }

    private void placeFielders() {

        for (int i = 0; i < 9; i++) {
            int i2 = -1;
            fielderStates[i][1] = fielderStates[i][4];
            fielderStates[i][2] = fielderStates[i][5];

            fielderStates[i][10] = fielderStates[i][1];
            fielderStates[i][11] = fielderStates[i][2];
            fielderStates[i][12] = distance(770 - cameraX, 311 - cameraY2, fielderStates[i][1] - cameraX, fielderStates[i][2] - cameraY2);
            fielderStates[i][9] = angleBetween(770 - cameraX, 311 - cameraY2, fielderStates[i][1] - cameraX, fielderStates[i][2] - cameraY2);
            fielderStates[i][0] = fielderStates[i][6];

            if (fielderStates[i][3] == 2) {
                switch (fielderStates[i][0]) {
                    case 0:
                        i2 = 0;
                        break;
                    case 1:
                        i2 = 0;
                        break;
                }
                setFielderState(i, 0, i2);

            } else if (fielderStates[i][3] == 1) {
                switch (fielderStates[i][0]) {
                    case 0:
                        i2 = 8;
                        break;
                    case 1:
                        i2 = 8;
                        break;
                }
                setFielderState(i, 0, i2);
            } else if (fielderStates[i][3] == 0) {
                switch (fielderStates[i][0]) {
                    case 0:
                        i2 = 16;
                        break;
                    case 1:
                        i2 = 16;
                        break;
                }
                setFielderState(i, 0, i2);
            }

            updateSlotLabel(i);
        }
    }

    private void setChaseAnimation(int fielderType, int facing, int slotIndex, int angle) {

        graphics.setColor(16711680);

        int frame = 2;

        if (fielderType == 1) {
            if (angle >= 0 && angle <= 15) {
                frame = 2;
                fielderStates[slotIndex][0] = 0;
            } else if (angle > 15 && angle <= 90) {
                frame = 1;
                fielderStates[slotIndex][0] = 0;
            } else if (angle > 90 && angle <= 150) {
                frame = 1;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 150 && angle <= 170) {
                if (fielderStates[slotIndex][0] == 0) {
                    frame = 1;
                    fielderStates[slotIndex][0] = 0;
                } else {
                    frame = 4;
                    fielderStates[slotIndex][0] = 0;
                }

            } else if (angle > 170 && angle <= 190) {
                frame = 3;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 190 && angle <= 265) {
                frame = 3;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 265 && angle <= 340) {
                frame = 3;
                fielderStates[slotIndex][0] = 0;
            } else if (angle > 340 && angle <= 360) {
                frame = 2;
                fielderStates[slotIndex][0] = 0;
            }

        } else if (fielderType == 0) {

            if (angle >= 0 && angle <= 20) {
                frame = 3;
                fielderStates[slotIndex][0] = 0;
            } else if (angle > 20 && angle <= 100) {
                frame = 2;
                fielderStates[slotIndex][0] = 0;
            } else if (angle > 100 && angle <= 140) {
                frame = 2;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 140 && angle <= 175) {
                frame = 3;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 175 && angle <= 200) {
                frame = 3;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 200 && angle <= 270) {
                frame = 4;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 270 && angle <= 340) {
                frame = 4;
                fielderStates[slotIndex][0] = 0;
            } else if (angle > 340 && angle <= 360) {
                frame = 3;
                fielderStates[slotIndex][0] = 0;
            }
        } else if (fielderType == 2) {
            if ((angle >= 0 && angle <= 40) || (angle >= 340 && angle <= 360)) {
                frame = 1;
                fielderStates[slotIndex][0] = 0;
            } else if (angle > 40 && angle <= 90) {
                frame = 4;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 90 && angle <= 160) {
                frame = 1;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 160 && angle <= 190) {
                frame = 1;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 190 && angle <= 270) {
                frame = 2;
                fielderStates[slotIndex][0] = 1;
            } else if (angle > 270 && angle <= 340) {
                frame = 2;
                fielderStates[slotIndex][0] = 0;
            }
        }
        setFielderState(chasingFielder, 1, fielderAnimBase(fielderStates[slotIndex][3]) + frame);
    }

    public int distance(int x1, int y1, int x2, int y2) {
        long dx = x1 - x2;
        long dy = y1 - y2;
        return (int) isqrt(dx * dx + dy * dy);
    }

    public int angleBetween(int x1, int y1, int x2, int y2) {
        if (Math.abs(x1 - x2) < 2) {
            x1 += 3;
        }
        if (Math.abs(y1 - y2) < 2) {
            y1 += 3;
        }
        int x1Fixed = x1 << 12;
        int x2Fixed = x2 << 12;
        int y1Fixed = y1 << 12;
        int y2Fixed = y2 << 12;
        int angle = FixedMath.mulFixed(-FixedMath.arcTangent(FixedMath.divFixed(y2Fixed - y1Fixed, x2Fixed - x1Fixed)), radToDeg);

        // quadrant correction: add 180 or 360 degrees in 20.12 fixed point
        if (y2Fixed >= y1Fixed || x2Fixed <= x1Fixed) {
            if (y2Fixed < y1Fixed && x2Fixed < x1Fixed || y2Fixed > y1Fixed && x2Fixed < x1Fixed) {
                angle += 737280;
            } else {
                angle += 1474560;
            }
        }

        int totalDeg = angle >> 12;
        if (totalDeg > 359) {
            totalDeg %= 360;
        }
        return totalDeg;
    }

    // integer square root, built bit by bit from the highest bit down
    public static final long isqrt(long value) {
        long i = 0;
        int i3 = 131072;
        while (i3 != 0) {
            long j = i | i3;
            if (j * j <= value) {
                i = j;
            }
            i3 >>= 1;
        }
        return i;
    }

    public void updateSlotLabel(int slot) {
        fielderStates[slot][8] = angleBetween(770, 311, fielderStates[slot][1], fielderStates[slot][2]) - 20;
    }

    public void setFielderState(int slot, int orientation, int frame) {
        fielderStates[slot][7] = orientation;
        fieldsmen[slot].setAnimation(frame);
        resolveSlotFrame(slot, fielderStates[slot][0]);
    }

    public int resolveSlotFrame(int slot, int modifier) {
        int value = -1;

        if (fielderStates[slot][3] == 2) {
            switch (modifier) {
                case 0:
                    value = 0;
                    break;

                case 1:
                    value = 2;
                    break;
            }

        } else if (fielderStates[slot][3] == 1) {
            switch (modifier) {
                case 0:
                    value = 0;
                    break;

                case 1:
                    value = 2;
                    break;
            }
        } else if (fielderStates[slot][3] == 0) {
            switch (modifier) {
                case 0:
                    value = 0;
                    break;
                case 1:
                    value = 2;
                    break;
            }
        }
        return value;
    }


    boolean forcedFinish = false;
    int holdTicks = 0;

    int playState = -1;

    public int pageCount;

    public int pageIndex;

    int targetDistance = 0;

    int angleIndex = 0;

    // Number of entries shown on the current page for the given entry type.
    public int lastRowSpan(int typeIdx) {
        int i = -1;
        int j = 8;
        if (typeIdx == 0) {
            j = screen.batsmanCount < 8 ? screen.batsmanCount : 8;
        } else if (typeIdx == 1) {
            j = screen.bowlerCount < 8 ? screen.bowlerCount : 8;
        } else if (typeIdx == -1) {
            j = screen.keeperCount < 8 ? screen.keeperCount : 8;
        } else if (typeIdx == 2) {
            j = screen.allRounderCount < 8 ? screen.allRounderCount : 8;
        } else if (typeIdx == 3) {
            j = 8;
        }
        if (typeIdx == 3) {
            if (pageIndex == screen.batsmanCount / 8 + (screen.batsmanCount % 8 == 0 ? 0 : 1) - 1) {
                i = screen.batsmanCount % j != 0 ? screen.batsmanCount % j : j;
            } else if (pageIndex == screen.batsmanCount / 8 + (screen.batsmanCount % 8 == 0 ? 0 : 1) + (screen.keeperCount / 8 + (screen.keeperCount % 8 == 0 ? 0 : 1)) - 1) {
                i = screen.keeperCount % j != 0 ? screen.keeperCount % j : j;
            } else if (pageIndex == screen.batsmanCount / 8 + (screen.batsmanCount % 8 == 0 ? 0 : 1) + (screen.keeperCount / 8 + (screen.keeperCount % 8 == 0 ? 0 : 1)) + (screen.allRounderCount / 8 + (screen.allRounderCount % 8 == 0 ? 0 : 1)) - 1) {
                i = screen.allRounderCount % j != 0 ? screen.allRounderCount % j : j;
            } else if (pageIndex == screen.batsmanCount / 8 + (screen.batsmanCount % 8 == 0 ? 0 : 1) + (screen.keeperCount / 8 + (screen.keeperCount % 8 == 0 ? 0 : 1)) + (screen.allRounderCount / 8 + (screen.allRounderCount % 8 == 0 ? 0 : 1)) + (screen.bowlerCount / 8 + (screen.bowlerCount % 8 == 0 ? 0 : 1)) - 1) {
                i = screen.bowlerCount % j != 0 ? screen.bowlerCount % j : j;
            } else {
                i = j;
            }
        } else if (pageIndex == pageCount - 1) {
            if (typeIdx == 0) {
                i = screen.batsmanCount % j != 0 ? screen.batsmanCount % j : j;
            } else if (typeIdx == 1) {
                i = screen.bowlerCount % j != 0 ? screen.bowlerCount % j : j;
            } else if (typeIdx == -1) {
                i = screen.keeperCount % j != 0 ? screen.keeperCount % j : j;
            } else if (typeIdx == 2) {
                i = screen.allRounderCount % j != 0 ? screen.allRounderCount % j : j;
            }
        } else {
            i = j;
        }
        return i;
    }

    public int typeIndex(int typeIdx) {
        int i = -1;
        if (screen.selectedRow < 5) {
            i = 0;
        } else if (screen.selectedRow == 5) {
            i = -1;
        } else if (screen.selectedRow == 6) {
            i = 2;
        } else if ((screen.selectedRow >= 7) && (screen.selectedRow < 11)) {
            i = 1;
        } else if (screen.selectedRow >= 11) {
            i = 3;
        }
        return i;
    }

    public void paintFielders(Graphics g) {
        for (int i = 0; i < 9; i++) {
            switch (fielderStates[i][7]) {
                case 0:
                    if (i == chasingFielder) {
                        if (shotResult == 2 || shotResult == 3 || shotResult == 17
                                || shotResult == 4 || shotResult == 6) {
                            if (angleStep > 0) {
                                angleStep--;
                            }
                            if (angleStep <= 1) {
                                setChaseAnimation(fielderStates[i][3], fielderStates[i][0], i, travelAngle);
                            }
                        } else if (shotResult == 1 && distance == ballTravel) {
                            setFielderState(i, 2, fielderAnimBase(fielderStates[i][3]) + 5);
                            setState(8);
                        }
                    }
                    break;
                case 1:
                    int j = offsetByAngleX(travelDistance, travelAngle);
                    int k = offsetByAngleY(travelDistance, travelAngle);
                    fielderStates[i][1] = fielderStates[i][10] + j;
                    fielderStates[i][2] = fielderStates[i][11] + k;
                    if (shotResult == 17) {
                        if (distance <= ballTravel) {
                            fielderStates[i][0] = fielderStates[i][6];
                            setFielderState(i, 4, fielderAnimBase(fielderStates[i][3]) + 6);
                            setState(8);
                        }
                    } else if (distance == ballTravel && shotResult != 6 && shotResult != 4) {
                        fielderStates[i][0] = fielderStates[i][6];
                        setFielderState(i, 2, fielderAnimBase(fielderStates[i][3]) + 5);
                        setState(8);
                    }
                    travelDistance += cameraY;
                    break;
                case 2:
                    if (fieldsmen[i].getFrameIndex() == 6) {
                        setState(9);
                    }
                    if (fieldsmen[i].getElapsed() == 900) {
                        setFielderState(i, 3, fielderAnimBase(fielderStates[i][3]) + 0);
                    }
                    break;
                case 4:
                    if (isNoBall || forcedFinish) {
                        if (fieldsmen[i].getFrameIndex() == 3) {
                            setFielderState(i, 2, fielderAnimBase(fielderStates[i][3]) + 5);
                            fieldsmen[i].setAnimation(5);
                            setState(8);
                        }
                    } else if (fieldsmen[i].getElapsed() >= fieldsmen[i].getDuration()) {
                        setState(12);
                    }
                    break;
            }

            fieldsmen[i].update(tickMillis);
            fieldsmen[i].setX(fielderStates[i][1] - cameraX);
            fieldsmen[i].setY(fielderStates[i][2] - cameraY2);
            fieldsmen[i].setTransform(rotationFor(i, fielderStates[i][0]));
            fieldsmen[i].paint(g);
        }
    }

    private int fielderAnimBase(int idx) {
        switch (idx) {
            case 0:
                return 16;
            case 1:
                return 8;
            case 2:
                return 0;
            default:
                return -1;
        }
    }

    public final int prevIndex(int count) {
        return screen.pageOffset > 0 ? screen.pageOffset - 1 : count - 1;
    }

    public final int nextIndex(int count) {
        return screen.pageOffset < count - 1 ? screen.pageOffset + 1 : 0;
    }

    public final int prevWrap(int wraps, int idx) {
        return idx > 0 ? idx - 1 : wraps - 1;
    }

    public final int nextWrap(int wraps, int idx) {
        return idx < wraps - 1 ? idx + 1 : 0;
    }


	int opponentScore;
	String enteredName;
	int nameIndex;
	boolean isFirstInnings;
	boolean fullList;
	boolean isGameOver;
	boolean isSoundOn;
	String localeText1;
	String challengeId;
	String challengerName;
	String challengerId;
	String localeText5;
	int chaseTarget;
	boolean dualPanel = false;
	boolean alreadyChallenged;
	String name;
	long opponentUid = -1L;
	int opponentLevel = -1;
	int maxOvers;
	int currentOvers;
	String opponentName = "";
	Image avatarImage;
	public boolean challengeSent;
	public boolean compactMode;
	boolean isLoaded;
	boolean captainPicked;
	public int earnedXp;
	public int battingStat;
	public int bonusLose;
	public int bonusTie;
	public int bowlerIndex2;
	public boolean wonToss;
	public int tossCall;
	public int coinSide;
	public int slotStep = 1;
	public byte tossState;
	public int[][] batStats = new int[15][14];
	public String[][] slotNames = new String[15][1];
	int tournamentScreen = -1;
	int matchOvers = 5;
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
	public int scroll;
	public byte blinkTick;
	boolean hasList;
	int reserveCursor;
	int pickIndexA = 41;
	public byte userTeam;
	public int[][] bowlerRows = new int[10][19];
	boolean bowlerRowFocused = true;
	int pendingResult = -100;
	public boolean nextMatchPending = false;
	int oversLimit;
	boolean hasOnlineTeam;
	String rawListData;
	String[][] challengeRows;
	int lastRequestType = -1;
	boolean allowRetry = true;
	String[][] entries;
	String[][] friendRows;
	int challengeMatchId = -1;
	int ballsCount;
	int matchListState = -1;
	boolean sessionActive;
	boolean reloadFriends;
	boolean listReady;
	public int pageSize;
	public Image backdropImage;
	Image[] pageImages = new Image[20];
	boolean fbAuthOk;
	String facebookUid;
	int entryIndex;
	public byte dataType = -1;
	boolean drawn;
	String unlockedAchievements;
	String lastScoreUrl;
	String unlockedList = "";
	int unlockedCount;
	int listKind = 0;

	/**
	 * Handles the keys read this frame for the screen that is currently
	 * shown. All key states are read once at the top, then each case of the
	 * switch consults the ones its screen reacts to.
	 */
	public void handleInput() {
		boolean leftSoftPressed = screen.isKeyCode27();
		boolean rightSoftPressed = screen.isKeyCode29();
		boolean firePressed = screen.isKeyCode8();
		boolean upPressed = screen.isKeyCode1();
		boolean downPressed = screen.isKeyCode6();
		boolean leftPressed = screen.isKeyCode2();
		boolean rightPressed = screen.isKeyCode5();
		boolean num5Pressed = screen.isKeyCode21();
		boolean num4Pressed = screen.isKeyCode20();
		boolean num6Pressed = screen.isKeyCode22();
		screen.isKeyCode17();
		boolean num2Pressed = screen.isKeyCode18();
		screen.isKeyCode19();
		boolean num0Pressed = screen.isKeyCode16();
		boolean poundPressed = screen.isKeyCode3();
		boolean starPressed = screen.isKeyCode10();
		screen.isKeyCode25();
		boolean num8Pressed = screen.isKeyCode24();
		screen.isKeyCode23();

		screens: switch (screen.SCREEN) {
		case 1: {
			if (leftSoftPressed) {
				isSoundOn = true;
				screen.changeScreen(2);
				screen.forgetKeys(26);
				return;
			}
			if (rightSoftPressed) {
				isSoundOn = false;
				screen.changeScreen(2);
				screen.forgetKeys(55);
				return;
			}
			break;
		}
		case 2: {
			if (leftSoftPressed || firePressed) {
				sound.stopCurrent();
				dataType = (byte) screen.SCREEN;
				if (gameType == 1) {
					screen.changeScreen(45);
				} else {
					screen.changeScreen(3);
				}
				screen.overlayImage = null;
				screen.selectedRow = 0;
				screen.forgetKeys(89);
				return;
			}
			break;
		}
		case 3: {
			if (upPressed || num2Pressed) {// key up
				screen.selectedRow = screen.previousIndex(screen.menuRowCount);
				screen.forgetKeys(529);
				return;
			} else if (downPressed || num8Pressed) {// key down
				screen.selectedRow = screen.nextIndex(screen.menuRowCount);
				screen.forgetKeys(508);
				return;
			} else if (leftSoftPressed) {
				screen.fromLogin = false;
				if (leagueOn == 0) {
					switch (screen.selectedRow) {
					case 0:
						reloadPlayerTable(itemStats, playerNames);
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
							replyStatus = 0;
							responseText = null;
							screen.stateTimer = 0;
							isLoaded = true;
							currentRequest = 3;
							screen.changeScreen(20);
							break;
						}
						isLoaded = true;
						screen.changeScreen(4);
					}
						break;
					case 1: {
						replyStatus = 0;
						responseText = null;
						screen.stateTimer = 0;
						screen.fromLogin = true;
						screen.changeScreen(30);
						currentRequest = 14;
						String url = "http://www.gamehost.example/fb/cricket_j2me/checkMyTeam.jsp?tadkauid="
								+ screen.tadkaId + "&fbUID=" + facebookUid;
						if (screen.versionCode != null) {
							connector.enqueue("http://www.gamehost.example/fb/cricket_j2me/getCricketData.jsp?type="
									+ jadType, 3);
						}
						openUrl(url);
					}
						break;
					case 2: {
						captainPicked = true;
						challengeRows = null;
						currentRequest = 11;
						requestPage(11, 0, 12);
						screen.changeScreen(48);
					}
						break;
					case 3: {
						if (fbLinked) {
							replyStatus = 0;
							responseText = null;
							screen.stateTimer = 0;
							currentRequest = 33;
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
						challengeRows = null;
						currentRequest = 13;
						requestPage(13, 0, 12);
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
				screen.forgetKeys(25);
				return;
			} else if (rightSoftPressed) {
				screen.changeScreen(36);
				screen.forgetKeys(545);
				return;
			}
			break;
		}
		case 4: {
			if (upPressed || num2Pressed) {// key up
				screen.selectedRow = screen.previousIndex(screen.menuRowCount);
				screen.forgetKeys(6);
				return;
			} else if (downPressed || num8Pressed) {// key down
				screen.selectedRow = screen.nextIndex(screen.menuRowCount);
				screen.forgetKeys(8);
				return;
			} else if (leftSoftPressed) {
				if (leagueOn == 0) {
					int offset = 0;
					if (gameType == 0 && screen.selectedRow == 1) {
						offset = 1;
					}
					switch (screen.selectedRow + offset) {
					case 0: {
						mode = 0;
						matchOvers = 5;
						oversLimit = matchOvers / 5;
						resetMatch();
						allocArrays();
						if (loadOrSaveTournament(0, 100) == 1) {
							if (mode == 0) {
								if (countryCode == null) {
									userTeam = 0;
									onGridChanged(GameTables.zeroOffsets);
								} else {
									userTeam = (byte) Integer.parseInt(countryCode);
									userTeamIndex = userTeam;
									onGridChanged(GameTables.zeroOffsets);
								}
							}
							screen.computeStats(itemStats);
							screen.changeScreen(5);
							knockoutRound = currentLevel;
						} else {
							screen.changeScreen(73);
						}
						screen.forgetKeys(2);
					}
						break;
					case 1: {
						mode = 3;
						oversLimit = matchOvers / 5;
						resetMatch();
						allocArrays();
						if (countryCode == null) {
							userTeam = 0;
							onGridChanged(GameTables.zeroOffsets);
						} else {
							userTeam = (byte) Integer.parseInt(countryCode);
							userTeamIndex = userTeam;
							onGridChanged(GameTables.zeroOffsets);
						}
						screen.computeStats(itemStats);
						screen.changeScreen(5);
						screen.forgetKeys(2);
					}
						break;
					case 2: {
						mode = 2;
						screen.lastChoice = 0;
						resetMatch();
						matchOvers = 1;
						oversLimit = 1;
						if (!fbLinked) {
							screen.changeScreen(28);
							break;
						}
						backdropImage = null;
						screen.stateTimer = 0;
						replyStatus = 0;
						responseText = null;
						currentRequest = 24;
						requestPage(currentRequest, 0, 12);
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
						matchOvers = 5;
						oversLimit = matchOvers / 5;
						resetMatch();
						allocArrays();
						if (loadOrSaveTournament(0, 100) == 1) {
							if (mode == 0) {
								if (countryCode == null) {
									userTeam = (byte) randomBetween(0, 8);
								} else {
									userTeam = (byte) Integer.parseInt(countryCode);
								}
								userTeam = 0;
								onGridChanged(GameTables.zeroOffsets);
							}
							screen.computeStats(itemStats);
							screen.changeScreen(5);
						} else {
							screen.changeScreen(73);
						}
						screen.forgetKeys(2);
					}
						break;
					case 1: {
						screen.rankingRows = null;
						mode = 1;
						resetMatch();
						matchOvers = 1;
						oversLimit = 1;
						if (!fbLinked) {
							screen.changeScreen(28);
						} else if (screen.profileData != null && !screen.profileData.equals("")) {
							screen.offlineMode = true;
							currentRequest = 6;
							requestPage(6, 0, 12);
							screen.changeScreen(70);
						} else {
							screen.stateTimer = 0;
							replyStatus = 0;
							responseText = null;
							currentRequest = 16;
							openUrl("http://www.gamehost.example/fb/cricket_j2me/checkMyTeam.jsp?tadkauid="
									+ screen.tadkaId + "&fbUID=" + facebookUid);
							screen.changeScreen(20);
						}
						screen.forgetKeys(56);
					}
						break;
					case 2: {
						mode = 2;
						screen.lastChoice = 0;
						resetMatch();
						matchOvers = 1;
						oversLimit = 1;
						if (!fbLinked) {
							screen.changeScreen(28);
							break;
						}
						backdropImage = null;
						screen.stateTimer = 0;
						replyStatus = 0;
						responseText = null;
						currentRequest = 24;
						requestPage(currentRequest, 0, 12);
						screen.changeScreen(62);
					}
						break;
					default:
						break;
					}
				}
				screen.forgetKeys(1);
				return;
			} else if (rightSoftPressed) {
				screen.changeScreen(3);
				screen.selectedRow = 0;
				screen.forgetKeys(55);
				return;
			}
			break;
		}
		case 5: {
			if (leftPressed || num4Pressed) {
				if (mode == 0 || mode == 3) {
					if (countryCode == null) {
						userTeam--;
						if (userTeam < 0) {
							userTeam = 8;
						}
						screen.buttons[3].setAnimation(10);
					}
					if (mode == 0) {
						onGridChanged(GameTables.zeroOffsets);
					}
				}
				screen.buttons[0].setAnimation(10);
				screen.forgetKeys(4);
				return;
			} else if (rightPressed || num6Pressed) {
				if (mode == 0 || mode == 3) {
					if (countryCode == null) {
						userTeam++;
						if (userTeam > 8) {
							userTeam = 0;
						}
						screen.buttons[3].setAnimation(9);
					}
					if (mode == 0) {
						onGridChanged(GameTables.zeroOffsets);
					}
				}
				screen.buttons[0].setAnimation(9);
				screen.forgetKeys(5);
				return;
			} else if (leftSoftPressed) {
				userTeamIndex = userTeam;
				if (mode == 0 || mode == 3) {
					userTeamIndex = userTeam;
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
						opponentTeamIndex = (byte) randomBetween(0, 8);
						if (opponentTeamIndex == userTeamIndex) {
							opponentTeamIndex++;
							if (opponentTeamIndex > 8) {
								opponentTeamIndex = (byte) randomBetween(0, 7);
							}
						}
						loadTeamTable(itemStats, playerNames);
						pickOpponentSquad(itemStats, playerNames);
						activeSide = 0;
						screen.changeScreen(26);
					}
				}
				screen.forgetKeys(7);
				return;
			} else if (rightSoftPressed) {
				screen.changeScreen(4);
				screen.forgetKeys(9);
				return;
			}
			break;
		}
		case 8: {
			if (cursorMode == 0) {
				if (hasList) {
					if (upPressed) {// key up
						if (screen.selectedRow > 0) {
							screen.selectedRow--;
						}
						if (screen.selectedRow >= 0 && screen.selectedRow < scroll && scroll >= 0) {
							scroll--;
						}
						screen.buttons[0].setAnimation(6);
						compactSlots(userSquad[screen.selectedRow][17]);
						pageIndex = 0;
						screen.forgetKeys(59);
					} else if (downPressed) {// key down
						if (screen.selectedRow < 10) {
							screen.selectedRow++;
						}
						if (screen.selectedRow > 10 && scroll + 11 < 11) {
							scroll++;
						}
						compactSlots(userSquad[screen.selectedRow][17]);
						screen.buttons[0].setAnimation(7);
						screen.forgetKeys(525);
					} else if ((firePressed || num5Pressed) && listCount > 0) {
						cursorMode = 1;
						screen.forgetKeys(255);
					}
				}
				if (num0Pressed) {
					if (!screen.fromLogin) {
						screen.selectedRow = 0;
						hasList = true;
						screen.setSoftKeys(9);
						compactSlots(userSquad[screen.selectedRow][17]);
					} else {
						groupKind = 0;
						screen.selectedRow = 0;
						screen.prepareRosterPages();
						if (screen.selectedRow < 5) {
							pageCount = screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0);
						}
						pageIndex = 0;
						screen.prepareRosterPages();
						screen.changeScreen(19);
					}
					screen.forgetGameplayKeys();
				} else if (leftSoftPressed) {
					if (screen.fromLogin) {
						screen.changeScreen(31);
					} else if (screen.offlineMode) {
						try {
							String url;
							if (facebookName != null && !facebookName.equals("")) {
								String checksum = urlEncode(facebookName.toUpperCase() + getText(238));
								url = "http://www.gamehost.example/fb/cricket_j2me/updateUserData.jsp?str="
										+ urlEncode(facebookName) + "~" + facebookUid + "~" + urlEncode(screen.playerName)
										+ "~" + screen.tadkaId + "~" + checksum + "~" + baseFrame + "~" + pickIndexA
										+ "~" + scoreLimit;
							} else {
								String checksum = urlEncode(screen.playerName.toUpperCase() + getText(238));
								url = "http://www.gamehost.example/fb/cricket_j2me/updateUserData.jsp?str=null~null~"
										+ urlEncode(screen.playerName) + "~" + screen.tadkaId + "~" + checksum + "~"
										+ baseFrame + "~" + pickIndexA + "~" + scoreLimit;
							}
							for (int k = 0; k < 15; k++) {
								url = url + "~" + userSquad[k][0];
							}
							openUrl(url + "~");
						} catch (Exception exception) {
						}
						replyStatus = 0;
						responseText = null;
						screen.stateTimer = 0;
						screen.changeScreen(20);
						currentRequest = 1;
						saveAppValue((byte) 1, 1);
					} else {
						screen.changeScreen(26);
					}
					screen.forgetKeys(5);
				}
			} else if (upPressed) {// key up
				if (reserveCursor > 0) {
					reserveCursor--;
				} else {
					reserveCursor = listCount - 1;
				}
				screen.forgetKeys(56);
			} else if (downPressed) {// key down
				if (reserveCursor < listCount - 1) {
					reserveCursor++;
				} else {
					reserveCursor = 0;
				}
				screen.forgetKeys(55);
			} else if (firePressed || num5Pressed) {
				int swap = userSquad[reserveCursor + batterCount][0];
				userSquad[reserveCursor + batterCount][0] = userSquad[screen.selectedRow][0];
				userSquad[screen.selectedRow][0] = swap;
				slotNames[screen.selectedRow][0] = playerNames[userSquad[screen.selectedRow][0]][1];
				slotNames[reserveCursor + batterCount][0] = playerNames[swap][1];
				int role = userSquad[reserveCursor + batterCount][1];
				userSquad[reserveCursor + batterCount][1] = userSquad[screen.selectedRow][17];
				userSquad[screen.selectedRow][17] = role;
				for (int k = 0; k < 18; k++) {
					userSquad[screen.selectedRow][k] = itemStats[userSquad[screen.selectedRow][0]][k];
					userSquad[reserveCursor + batterCount][k] = itemStats[userSquad[reserveCursor + batterCount][0]][k];
				}
				cursorMode = 0;
				screen.forgetKeys(256);
			}
			if (rightSoftPressed) {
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
				screen.forgetKeys(54);
				return;
			}
			break;
		}
		case 9: {
			if (leftSoftPressed || firePressed) {
				if (mode != 1 && mode != 2) {
					widgets[0].setAnimation(3);
					tossState = 0;
					screen.changeScreen(10);
				} else {
					resetMatch();
					nextScreen = 15;
					gameOver = true;
					firstInnings = true;
					batsmanFrames = null;
					fieldsmanFrames = null;
					keeperFrames = null;
					bowlerFrames = null;
					dualPanel = true;
					resetLinkTables();
					userRuns = 0;
					bowlerIndex2 = 0;
					counter = 0;
					teamRuns = 0;
					wicketsLost = 0;
					ballHit = false;
					isNoBall = false;
					ballsPerOver = 0;
					noBalls = 0;
					opponentScore = 0;
					bowled = 0;
					tossState = 0;
					if (!active) {
						chaseTarget = 0;
					}
					activeSide = 0;
					screen.changeScreen(12);
				}
				screen.forgetKeys(12);
				return;
			}
			break;
		}
		case 10: {
			if (tossState == 0) {
				if (!firePressed && !num5Pressed) {
					if (leftPressed || rightPressed || num4Pressed || num6Pressed) {
						if (tossCall == 0) {
							tossCall = slotStep;
							widgets[0].setAnimation(8);
						} else if (tossCall == slotStep) {
							tossCall = 0;
							widgets[0].setAnimation(9);
						}
						if (leftPressed || num4Pressed) {
							screen.buttons[5].setAnimation(15);
						}
						if (rightPressed || num6Pressed) {
							screen.buttons[5].setAnimation(16);
						}
						screen.forgetGameplayKeys();
					}
				} else {
					tossState = 2;
					coinSide = randomBetween(0, 1);
					if (widgets[0].getAnimation() == 8) {
						widgets[0].setAnimation(4);
					} else {
						widgets[0].setAnimation(5);
					}
					if (coinSide == tossCall) {
						wonToss = true;
					} else {
						wonToss = false;
					}
					screen.forgetKeys(13);
				}
			}
			if (tossState == 1 && (leftSoftPressed || firePressed)) {
				screen.changeScreen(11);
				if (!wonToss) {
					if (randomBetween(0, 1) == 0) {
						screen.batBowlChoice = 1;
						activeSide = 0;
					} else {
						screen.batBowlChoice = 0;
						activeSide = 1;
					}
					tossState = 100;
				}
				screen.forgetKeys(15);
				return;
			}
			break;
		}
		case 11: {
			if (tossState != 100) {
				if (leftPressed || rightPressed || num4Pressed || num6Pressed) {
					if (screen.batBowlChoice == 0) {
						screen.batBowlChoice = screen.bowlChoice;
					} else if (screen.batBowlChoice == screen.bowlChoice) {
						screen.batBowlChoice = 0;
					}
					screen.forgetKeys(16);
				}
				if (leftSoftPressed || firePressed) {
					tossState = 100;
					if (screen.batBowlChoice == 0) {
						activeSide = 0;
					} else if (screen.batBowlChoice == screen.bowlChoice) {
						activeSide = 1;
					}
					screen.forgetKeys(17);
					return;
				}
				break;
			}
			if (tossState == 100 && (leftSoftPressed || firePressed)) {
				fixtureDone = false;
				tournamentScreen = -1;
				loadOrSaveTournament(1, 100);
				nextMatchPending = false;
				syncTeams(1, 12);
				resetLinkTables();
				batsmanFrames = null;
				fieldsmanFrames = null;
				keeperFrames = null;
				bowlerFrames = null;
				dualPanel = true;
				bowlerIndex = -1;
				if (activeSide == 0) {
					nextScreen = 15;
				} else {
					nextScreen = 16;
				}
				gameOver = true;
				firstInnings = true;
				syncMatch(1, 11);
				screen.changeScreen(12);
				screen.forgetKeys(18);
				return;
			}
			break;
		}
		case 13: {
			if (activeSide == 0 && (strikerState == 10 || strikerState == 13 || strikerState == 7) && (num5Pressed || firePressed)
					&& gameStep != 7 && gameStep != 0 && gameStep != 11) {
				handleAnimEvent(screen.SCREEN, 50);
				screen.forgetKeys(190);
			}
			if (activeSide == 0 && strikerState == 8 && num0Pressed) {
				handleAnimEvent(screen.SCREEN, 48);
				screen.forgetKeys(20);
			}
			if (rightSoftPressed) {
				helpShown = true;
				screen.changeScreen(14);
				screen.forgetKeys(22);
				return;
			}
			break;
		}
		case 14: {
			if (upPressed || num2Pressed) {// key up
				screen.selectedRow = screen.previousIndex(screen.menuRowCount);
				screen.forgetKeys(530);
				return;
			} else if (downPressed || num8Pressed) {// key down
				screen.selectedRow = screen.nextIndex(screen.menuRowCount);
				screen.forgetKeys(509);
				return;
			}
			if (leftSoftPressed || firePressed) {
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
					isSoundOn = !isSoundOn;
					sound.playSound((byte) 6);
					break;
				case 2:
					screen.changeScreen(88);
					screen.forgetKeys(221);
					break;
				default:
					break;
				}
				screen.forgetKeys(56);
				return;
			}
			break;
		}
		case 15: {
			if (leftSoftPressed || firePressed) {
				initFielders();
				firstInnings = false;
				screen.changeScreen(21);
				bowlerIndex = bowlerSlot;
				resetDelivery(105);
				screen.forgetKeys(212);
				return;
			}
			break;
		}
		case 16: {
			if (leftPressed) {
				if (bowlerRowFocused) {
					for (int slot = bowlerSlot; slot > 0; slot--) {
						if (batStats[bowlingEleven[slot - 1][18]][9] / 6 < oversLimit
								&& (bowlerIndex != slot - 1 || bowlerIndex == -1)) {
							bowlerSlot = slot - 1;
							screen.buttons[0].setAnimation(22);
							break;
						}
					}
				} else {
					fieldSetting--;
					screen.buttons[0].setAnimation(22);
					if (fieldSetting < 0) {
						fieldSetting = 1;
					}
				}
				screen.forgetKeys(528);
				return;
			}
			if (rightPressed) {
				if (bowlerRowFocused) {
					for (int slot = bowlerSlot; slot < bowlingEleven.length - 1; slot++) {
						if (batStats[bowlingEleven[slot + 1][18]][9] / 6 < oversLimit
								&& (bowlerIndex != slot + 1 || bowlerIndex == -1)) {
							bowlerSlot = slot + 1;
							screen.buttons[0].setAnimation(21);
							break;
						}
					}
				} else {
					screen.buttons[0].setAnimation(21);
					fieldSetting++;
					if (fieldSetting > 1) {
						fieldSetting = 0;
					}
				}
				screen.forgetKeys(505);
				return;
			}
			if (upPressed) {
				bowlerRowFocused = true;
				screen.forgetKeys(506);
				return;
			}
			if (downPressed) {
				bowlerRowFocused = false;
				screen.forgetKeys(507);
				return;
			}
			if (leftSoftPressed || firePressed) {
				screen.selectedRow = 0;
				initFielders();
				firstInnings = false;
				if (gameOver) {
					screen.changeScreen(79);
				} else {
					screen.changeScreen(21);
				}
				bowlerIndex = bowlerSlot;
				resetDelivery(105);
				screen.forgetKeys(48);
				return;
			}
			break;
		}
		case 19: {
			if (cursorMode == 0) {
				if (upPressed) {// key up
					if (screen.selectedRow > 0) {
						screen.selectedRow--;
					}
					if (screen.selectedRow >= 0 && screen.selectedRow < scroll && scroll >= 0) {
						scroll--;
					}
					groupKind = typeIndex(screen.selectedRow);
					screen.buttons[0].setAnimation(6);
					blinkTick = 0;
					if (screen.selectedRow < 5) {
						pageCount = screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow == 5) {
						pageCount = screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow == 6) {
						pageCount = screen.allRounderCount / 8 + (screen.allRounderCount % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow >= 7 && screen.selectedRow < 11) {
						pageCount = screen.bowlerCount / 8 + (screen.bowlerCount % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow >= 11) {
						pageCount = screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0)
								+ (screen.bowlerCount / 8 + (screen.bowlerCount % 8 != 0 ? 1 : 0))
								+ (screen.allRounderCount / 8 + (screen.allRounderCount % 8 != 0 ? 1 : 0))
								+ (screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0));
						screen.buildPagedRoster();
					}
					pageIndex = 0;
					screen.forgetKeys(59);
				} else if (downPressed) {// key down
					if (screen.selectedRow < 14) {
						screen.selectedRow++;
					}
					if (screen.selectedRow > 8 && scroll + 9 < 15) {
						scroll++;
					}
					groupKind = typeIndex(screen.selectedRow);
					if (screen.selectedRow < 5) {
						pageCount = screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow == 5) {
						pageCount = screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow == 6) {
						pageCount = screen.allRounderCount / 8 + (screen.allRounderCount % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow >= 7 && screen.selectedRow < 11) {
						pageCount = screen.bowlerCount / 8 + (screen.bowlerCount % 8 != 0 ? 1 : 0);
					} else if (screen.selectedRow >= 11) {
						pageCount = screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0)
								+ (screen.bowlerCount / 8 + (screen.bowlerCount % 8 != 0 ? 1 : 0))
								+ (screen.allRounderCount / 8 + (screen.allRounderCount % 8 != 0 ? 1 : 0))
								+ (screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0));
						screen.buildPagedRoster();
					}
					pageIndex = 0;
					screen.buttons[0].setAnimation(7);
					screen.forgetKeys(526);
				} else if (firePressed || leftSoftPressed) {
					screen.pageOffset = 0;
					cursorMode = 1;
					screen.forgetKeys(610);
				}
			} else if (cursorMode == 1) {
				if (upPressed) {
					screen.pageOffset = prevIndex(lastRowSpan(groupKind));
					screen.buttons[1].setAnimation(1);
					screen.forgetKeys(59);
				} else if (downPressed) {
					screen.pageOffset = nextIndex(lastRowSpan(groupKind));
					screen.buttons[1].setAnimation(2);
					screen.forgetKeys(527);
				} else if (leftPressed) {
					if (pageIndex <= 0) {
						pageIndex = pageCount - 1;
					} else {
						pageIndex--;
					}
					screen.pageOffset = 0;
					screen.buttons[1].setAnimation(3);
					screen.forgetKeys(51);
				} else if (rightPressed) {
					if (pageIndex >= pageCount - 1) {
						pageIndex = 0;
					} else {
						pageIndex++;
					}
					screen.pageOffset = 0;
					screen.buttons[1].setAnimation(4);
					screen.forgetKeys(51);
				} else if (leftSoftPressed || firePressed) {
					if (userSquad[screen.selectedRow][0] == 1000) {
						screen.changeScreen(22);
					} else {
						screen.changeScreen(23);
					}
					screen.forgetKeys(40);
				}
			}
			if (rightSoftPressed) {
				if (screen.fromLogin) {
					for (int k = 0; k < 15; k++) {
						if (k < 5) {
							slotNames[k][0] = getText(192);
						}
						if (k == 5) {
							slotNames[k][0] = getText(191);
						}
						if (k == 6) {
							slotNames[k][0] = getText(194);
						}
						if (k > 6 && k < 11) {
							slotNames[k][0] = getText(193);
						}
						if (k >= 11) {
							slotNames[k][0] = getText(195);
						}
					}
					screen.batsmanCount = 0;
					screen.bowlerCount = 0;
					screen.allRounderCount = 0;
					screen.keeperCount = 0;
					screen.totalRows = 0;
					for (int k = 0; k < totalPlayers; k++) {
						if (itemStats[k][17] == 0) {
							screen.batsmanCount++;
						}
						if (itemStats[k][17] == 1) {
							screen.bowlerCount++;
						}
						if (itemStats[k][17] == 2) {
							screen.allRounderCount++;
						}
						if (itemStats[k][17] == -1) {
							screen.keeperCount++;
						}
					}
					for (int k = 0; k < 15; k++) {
						if (k < 5) {
							slotNames[k][0] = getText(192);
						}
						if (k == 5) {
							slotNames[k][0] = getText(191);
						}
						if (k == 6) {
							slotNames[k][0] = getText(194);
						}
						if (k > 6 && k < 11) {
							slotNames[k][0] = getText(193);
						}
						if (k >= 11) {
							slotNames[k][0] = getText(195);
						}
					}
					pageCount = screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0);
					screen.buttons[1].setAnimation(0);
					pageIndex = 0;
					groupKind = 0;
					screen.changeScreen(19);
					cursorMode = 0;
					screen.stateTimer = 0;
					screen.selectedRow = 0;
					completedAll = false;
					emptySquad();
					responseText = null;
					replyStatus = 0;
					screen.batsmanRoster = null;
					screen.bowlerRoster = null;
					screen.keeperRoster = null;
					screen.allRounderRoster = null;
					screen.batsmanRoster = new String[screen.batsmanCount][2];
					screen.bowlerRoster = new String[screen.bowlerCount][2];
					screen.keeperRoster = new String[screen.keeperCount][2];
					screen.allRounderRoster = new String[screen.allRounderCount][2];
					int rows = (screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0) + screen.bowlerCount / 8
							+ (screen.bowlerCount % 8 != 0 ? 1 : 0) + screen.allRounderCount / 8 + (screen.allRounderCount % 8 != 0 ? 1 : 0)
							+ screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0)) * 8;
					screen.pagedRoster = null;
					screen.pagedRoster = new String[rows][2];
					screen.fillRosterLists();
					screen.buildPagedRoster();
					scroll = 0;
					screen.changeScreen(3);
				} else {
					screen.changeScreen(70);
				}
				screen.forgetKeys(33);
			}
			if (poundPressed) {
				if (completedAll) {
					screen.changeScreen(25);
				}
				screen.forgetKeys(55);
				return;
			}
			break;
		}
		case 20:
		case 30: {
			if (drawn) {
				if (screen.fromLogin) {
					if (leftSoftPressed || rightSoftPressed) {
						drawn = false;
						screen.changeScreen(3);
						screen.isStateChanged = false;
						screen.forgetKeys(255);
						return;
					}
					break;
				}
				switch (lastRequestType) {
				case 0:
				case 19: {
					if (leftSoftPressed || rightSoftPressed) {
						screen.changeScreen(3);
						drawn = false;
						screen.forgetKeys(1);
						return;
					}
					break screens;
				}
				case 3: {
					if (leftSoftPressed) {
						screen.stateTimer = 0;
						responseText = null;
						replyStatus = 0;
						screen.changeScreen(20);
						drawn = false;
						screen.forgetKeys(23);
						return;
					}
					if (rightSoftPressed) {
						screen.changeScreen(3);
						drawn = false;
						screen.forgetKeys(22);
						return;
					}
					break screens;
				}
				case 8:
				case 9:
				case 10: {
					if (leftSoftPressed || rightSoftPressed) {
						if (isLoaded) {
							screen.changeScreen(70);
						} else {
							screen.changeScreen(3);
						}
						screen.isStateChanged = false;
						drawn = false;
						screen.forgetKeys(255);
						return;
					}
					break screens;
				}
				case 11:
				case 13: {
					if (leftSoftPressed || rightSoftPressed) {
						drawn = false;
						screen.changeScreen(3);
						screen.isStateChanged = false;
						screen.forgetKeys(255);
						return;
					}
					break screens;
				}
				case 16: {
					if (leftSoftPressed) {
						drawn = false;
						screen.changeScreen(4);
						screen.forgetKeys(231);
						return;
					}
					break screens;
				}
				case 18: {
					if (leftSoftPressed || rightSoftPressed) {
						drawn = false;
						screen.changeScreen(54);
						screen.forgetKeys(1);
						return;
					}
					break screens;
				}
				case 25: {
					if (leftSoftPressed) {
						screen.stateTimer = 0;
						responseText = null;
						replyStatus = 0;
						currentRequest = 25;
						screen.changeScreen(20);
						openUrl("http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
								+ "&type=23");
						listKind = 1;
						drawn = false;
						screen.forgetKeys(54);
						return;
					}
					if (rightSoftPressed) {
						screen.changeScreen(4);
						drawn = false;
						screen.forgetKeys(54);
						return;
					}
					break screens;
				}
				case 26:
				case 28: {
					if (leftSoftPressed || rightSoftPressed) {
						currentRequest = 27;
						requestPage(currentRequest, 0, 12);
						screen.changeScreen(65);
						drawn = false;
						screen.forgetKeys(21);
						replyStatus = 200;
						listReady = true;
						return;
					}
					break screens;
				}
				case 29:
				case 30: {
					if (leftSoftPressed || rightSoftPressed) {
						screen.changeScreen(62);
						replyStatus = 200;
						listReady = true;
						drawn = false;
						screen.forgetKeys(54);
						return;
					}
					break screens;
				}
				case 31: {
					if (leftSoftPressed) {
						drawn = false;
						screen.changeScreen(3);
						screen.isStateChanged = false;
						screen.forgetKeys(255);
						return;
					}
					break screens;
				}
				case 33: {
					if (leftSoftPressed) {
						drawn = false;
						screen.changeScreen(3);
						screen.isError = false;
						screen.forgetKeys(255);
						return;
					}
					break screens;
				}
				case 40: {
					if (leftSoftPressed) {
						drawn = false;
						screen.stateTimer = 0;
						currentRequest = 40;
						screen.changeScreen(20);
						screen.forgetKeys(231);
						return;
					}
					if (rightSoftPressed) {
						screen.changeScreen(3);
						screen.forgetKeys(231);
						break;
					}
					break screens;
				}
				case 41: {
					if (leftSoftPressed) {
						screen.stateTimer = 0;
						drawn = false;
						currentRequest = 41;
						screen.changeScreen(20);
						screen.forgetKeys(231);
						return;
					}
					if (rightSoftPressed) {
						screen.changeScreen(3);
						screen.forgetKeys(231);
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
			if (activeSide == 0 && gameStep == 2 && strikerState == 2 && (num5Pressed || firePressed)) {
				handleAnimEvent(screen.SCREEN, 50);
				screen.forgetKeys(12);
			}
			if (rightSoftPressed) {
				helpShown = false;
				screen.changeScreen(14);
				screen.forgetKeys(22);
				return;
			}
			break;
		}
		case 22: {
			if (firePressed || num5Pressed) {
				int slot = pageIndex * 8 + screen.pageOffset;
				if (groupKind == 0) {
					swapSquadPlayer(screen.selectedRow, screen.batsmanRoster, slot);
				} else if (groupKind == 1) {
					swapSquadPlayer(screen.selectedRow, screen.bowlerRoster, slot);
				} else if (groupKind == -1) {
					swapSquadPlayer(screen.selectedRow, screen.keeperRoster, slot);
				} else if (groupKind == 2) {
					swapSquadPlayer(screen.selectedRow, screen.allRounderRoster, slot);
				} else if (groupKind == 3) {
					swapSquadPlayer(screen.selectedRow, screen.pagedRoster, slot);
				}
				scoreLimit -= 0;
				pageIndex = 0;
				screen.changeScreen(19);
				cursorMode = 0;
				screen.forgetKeys(4);
				return;
			}
			if (rightSoftPressed) {
				screen.changeScreen(19);
				cursorMode = 0;
				screen.forgetKeys(41);
				return;
			}
			break;
		}
		case 23: {
			if (leftSoftPressed || firePressed) {
				screen.changeScreen(24);
				screen.forgetKeys(410);
				return;
			}
			if (rightSoftPressed) {
				screen.changeScreen(19);
				cursorMode = 0;
				screen.forgetKeys(41);
				return;
			}
			break;
		}
		case 24: {
			if (leftSoftPressed || firePressed) {
				int slot = pageIndex * 8 + screen.pageOffset;
				if (groupKind == 0) {
					swapSquadPlayer(screen.selectedRow, screen.batsmanRoster, slot);
				} else if (groupKind == 1) {
					swapSquadPlayer(screen.selectedRow, screen.bowlerRoster, slot);
				} else if (groupKind == -1) {
					swapSquadPlayer(screen.selectedRow, screen.keeperRoster, slot);
				} else if (groupKind == 2) {
					swapSquadPlayer(screen.selectedRow, screen.allRounderRoster, slot);
				} else if (groupKind == 3) {
					swapSquadPlayer(screen.selectedRow, screen.pagedRoster, slot);
				}
				if (screen.selectedRow < 5) {
					pageCount = screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0);
				} else if (screen.selectedRow == 5) {
					pageCount = screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0);
				} else if (screen.selectedRow == 6) {
					pageCount = screen.allRounderCount / 8 + (screen.allRounderCount % 8 != 0 ? 1 : 0);
				} else if (screen.selectedRow >= 7 && screen.selectedRow < 11) {
					pageCount = screen.bowlerCount / 8 + (screen.bowlerCount % 8 != 0 ? 1 : 0);
				} else if (screen.selectedRow >= 11) {
					pageCount = screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0)
							+ (screen.bowlerCount / 8 + (screen.bowlerCount % 8 != 0 ? 1 : 0))
							+ (screen.allRounderCount / 8 + (screen.allRounderCount % 8 != 0 ? 1 : 0))
							+ (screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0));
				}
				screen.changeScreen(19);
				cursorMode = 0;
				screen.forgetKeys(4);
				scoreLimit -= 0;
				screen.forgetKeys(23);
				return;
			}
			if (rightSoftPressed) {
				screen.changeScreen(19);
				cursorMode = 0;
				screen.forgetKeys(26);
				return;
			}
			break;
		}
		case 25: {
			if (leftSoftPressed) {
				scroll = 0;
				screen.selectedRow = 0;
				compactSlots(0);
				hasList = false;
				reserveCursor = 0;
				cursorMode = 0;
				screen.flagB = true;
				screen.changeScreen(8);
				screen.forgetKeys(36);
				return;
			}
			if (rightSoftPressed) {
				screen.changeScreen(19);
				cursorMode = 0;
				screen.forgetKeys(37);
				return;
			}
			break;
		}
		case 26: {
			if (leftSoftPressed || firePressed) {
				if (mode == 2) {
					if (screen.offlineMode) {
						screen.changeScreen(4);
					} else {
						screen.changeScreen(9);
					}
				} else if (mode == 1) {
					if (!screen.offlineMode) {
						screen.changeScreen(30);
						currentRequest = 9;
						screen.stateTimer = 0;
						responseText = null;
						replyStatus = 0;
					} else if (screen.offlineMode) {
						currentRequest = 6;
						screen.changeScreen(20);
						screen.stateTimer = 0;
						responseText = null;
						replyStatus = 0;
					}
				} else if (mode == 0) {
					screen.changeScreen(9);
				} else if (mode == 3) {
					nextScreen = 15;
					fixtureDone = false;
					nextMatchPending = false;
					resetLinkTables();
					batsmanFrames = null;
					fieldsmanFrames = null;
					keeperFrames = null;
					bowlerFrames = null;
					dualPanel = true;
					bowlerIndex = -1;
					if (activeSide == 0) {
						nextScreen = 15;
					} else {
						nextScreen = 16;
					}
					gameOver = true;
					firstInnings = true;
					strikerIndex = nextStrikerIndex = screen.selectedRow;
					if (strikerIndex != 0) {
						nextNonStrikerIndex = 0;
						nonStrikerIndex = 0;
					}
					screen.changeScreen(12);
					screen.forgetKeys(18);
				}
				screen.forgetKeys(5);
			} else if (rightSoftPressed && mode != 3 && mode != 0 && currentRequest != 8) {
				screen.changeScreen(8);
				hasList = false;
				cursorMode = 0;
				screen.forgetKeys(5);
			}
			if (mode == 3) {
				if (upPressed) {// key up
					if (screen.selectedRow > 0) {
						screen.selectedRow--;
					}
					screen.forgetKeys(5);
					return;
				}
				if (downPressed) {
					if (screen.selectedRow < 10) {
						screen.selectedRow++;
					}
					screen.forgetKeys(5);
					return;
				}
			}
			break;
		}
		case 27: {
			if (upPressed || num2Pressed) { // key up
				screen.selectedRow = screen.previousIndex(screen.menuRowCount);
				screen.forgetKeys(524);
				return;
			} else if (downPressed || num8Pressed) { // key down
				screen.selectedRow = screen.nextIndex(screen.menuRowCount);
				screen.forgetKeys(504);
				return;
			} else if (leftSoftPressed) {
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
				screen.forgetKeys(56);
				return;
			} else if (rightSoftPressed) {
				screen.changeScreen(60);
				screen.forgetKeys(5);
				return;
			}
			break;
		}
		case 28: {
			if (leftSoftPressed) {
				if (screen.errorCount == 0) {
					openFacebookAuth();
				} else {
					currentRequest = 17;
					screen.changeScreen(33);
				}
				screen.forgetKeys(5);
				return;
			} else if (firePressed) {
				postEvent(2);
				return;
			} else if (rightSoftPressed) {
				if (!screen.isError) {
					if (mode != 0 && mode != 1) {
						screen.changeScreen(4);
					} else if (screen.profileData != null && !screen.profileData.equals("")) {
						screen.offlineMode = true;
						currentRequest = 6;
						requestPage(6, 0, 12);
						screen.changeScreen(70);
					} else {
						screen.stateTimer = 0;
						replyStatus = 0;
						responseText = null;
						currentRequest = 16;
						openUrl("http://www.gamehost.example/fb/cricket_j2me/checkMyTeam.jsp?tadkauid="
								+ screen.tadkaId + "&fbUID=" + facebookUid);
						screen.changeScreen(20);
					}
					screen.forgetKeys(56);
					return;
				}
				if (screen.isError) {
					screen.changeScreen(3);
					screen.isError = false;
					screen.forgetKeys(56);
					return;
				}
			}
			break;
		}
		case 29: {
			if (leftSoftPressed) {
				fbAuthOk = platformRequest("http://games.studio.example/promo/getpromo/fbauth.php?id=" + playerId
						+ "&gameid=" + gameId);
				screen.forgetKeys(5);
				return;
			} else if (firePressed) {
				postEvent(2);
				return;
			} else if (rightSoftPressed) {
				screen.stateTimer = 0;
				screen.errorCount = 0;
				screen.changeScreen(3);
				fbAuthOk = false;
				screen.forgetKeys(50);
				return;
			}
			break;
		}
		case 31: {
			if (leftPressed) {
				userTeam--;
				if (userTeam < 0) {
					userTeam = 8;
				}
				screen.buttons[4].setAnimation(10);
				if (mode == 0) {
					onGridChanged(GameTables.zeroOffsets);
				}
				screen.forgetKeys(4);
				return;
			} else if (rightPressed) {
				userTeam++;
				if (userTeam > 8) {
					userTeam = 0;
				}
				screen.buttons[4].setAnimation(9);
				if (mode == 0) {
					onGridChanged(GameTables.zeroOffsets);
				}
				screen.forgetKeys(5);
				return;
			} else if (leftSoftPressed || firePressed) {
				userTeamIndex = userTeam;
				try {
					String url;
					if (facebookName != null && !facebookName.equals("") && !facebookName.equals("null")) {
						String checksum = urlEncode(facebookName.toUpperCase() + getText(238));
						url = "http://www.gamehost.example/fb/cricket_j2me/updateUserData.jsp?str="
								+ urlEncode(facebookName) + "~" + facebookUid + "~" + urlEncode(screen.playerName) + "~"
								+ screen.tadkaId + "~" + checksum + "~" + userTeamIndex + "~" + pickIndexA + "~"
								+ scoreLimit;
					} else {
						String checksum = urlEncode(screen.playerName.toUpperCase() + getText(238));
						url = "http://www.gamehost.example/fb/cricket_j2me/updateUserData.jsp?str=" + urlEncode("")
								+ "~" + urlEncode("") + "~" + urlEncode(screen.playerName) + "~" + screen.tadkaId
								+ "~" + checksum + "~" + userTeamIndex + "~" + pickIndexA + "~" + scoreLimit;
					}
					for (int k = 0; k < 15; k++) {
						url = url + "~" + userSquad[k][0];
					}
					openUrl(url + "~");
				} catch (Exception exception) {
				}
				replyStatus = 0;
				responseText = null;
				screen.stateTimer = 0;
				screen.changeScreen(20);
				currentRequest = 1;
				return;
			}
			break;
		}
		case 33: {
			if (leftSoftPressed) {
				dataType = 33;
				openLogoutPage();
				facebookName = null;
				fbLinked = false;
				screen.forgetGameplayKeys();
				return;
			} else if (firePressed) {
				postEvent(2);
				return;
			} else if (rightSoftPressed) {
				screen.stateTimer = 0;
				screen.errorCount = 0;
				screen.changeScreen(3);
				fbAuthOk = false;
				screen.forgetKeys(50);
				return;
			}
			break;
		}
		case 36:
		case 58: {
			if (leftSoftPressed) {
				pushScreen(3);
				screen.forgetKeys(5);
				return;
			} else if (rightSoftPressed) {
				if (screen.SCREEN == 36) {
					screen.changeScreen(3);
				} else {
					screen.SCREEN = 45;
					loginState = 0;
					screen.previousScreen = 45;
					screen.menuRowCount = 2;
				}
				screen.forgetKeys(5);
				return;
			}
			break;
		}
		case 38: {
			if (leftSoftPressed) {
				if (alreadyChallenged) {
					if (mode == 1) {
						screen.changeScreen(70);
						alreadyChallenged = false;
					}
				} else if (mode == 2) {
					currentRequest = 23;
					requestPage(currentRequest, 0, 12);
				} else if (hasOnlineTeam) {
					screen.changeScreen(30);
					currentRequest = 9;
					screen.stateTimer = 0;
					responseText = null;
					replyStatus = 0;
				} else if (screen.profileData != null && !screen.profileData.equals("")) {
					screen.parseSavedProfile();
					screen.changeScreen(8);
				} else {
					currentRequest = 8;
					screen.changeScreen(30);
					alreadyChallenged = false;
					screen.stateTimer = 0;
					responseText = null;
					replyStatus = 0;
				}
				screen.forgetKeys(55);
				return;
			} else if (rightSoftPressed) {
				if (!alreadyChallenged && mode == 1) {
					screen.changeScreen(70);
					alreadyChallenged = false;
				}
				screen.forgetKeys(55);
				return;
			}
			break;
		}
		case 39: {
			if (leftSoftPressed || firePressed) {
				if (mode == 0 && active) {
					recordResult(matchResult, currentLevel);
				}
				screen.changeScreen(40);
				screen.forgetKeys(5);
				return;
			}
			break;
		}
		case 40: {
			if (!leftSoftPressed && !firePressed) {
				break;
			}
			if (mode == 0) {
				if (active) {
					// the match is over (record 12): Continue leads on from it, not back into it
					nextMatchPending = true;
					syncTeams(1, 12);
					saveTournament();
					screen.changeScreen(76);
				} else {
					screen.changeScreen(81);
				}
				screen.forgetKeys(5);
				return;
			}
			if (mode == 1 && chaseTarget - 1 <= 0) {
				screen.changeScreen(41);
				screen.forgetKeys(55);
				return;
			}
			saveTournament();
			if (mode == 1) {
				String uid;
				if (fbLinked && screen.lastChoice != 1) {
					uid = facebookUid;
				} else {
					uid = screen.tadkaId;
				}
				String url;
				if (active) {
					url = "http://www.gamehost.example/fb/cricket_j2me/fbchallengeLeague.jsp?gameid=" + gameId
							+ "&id=" + playerId + "&fbuid=" + uid + "&cfbuid=" + challengerId + "&cid=" + challengeId
							+ "&cscore=" + userRuns;
				} else {
					url = "http://www.gamehost.example/fb/cricket_j2me/fbchallengeLeague.jsp?gameid=" + gameId
							+ "&id=" + playerId + "&fbuid=" + uid + "&cfbuid=" + challengerId + "&score="
							+ userRuns + "&mode=" + mode;
				}
				screen.stateTimer = 0;
				responseText = null;
				replyStatus = 0;
				openUrl(url);
				currentRequest = 10;
			} else if (mode == 2) {
				if (!active) {
					screen.stateTimer = 0;
					replyStatus = 0;
					responseText = null;
					earnedXp = GameTables.levelTable[opponentLevel][6];
					currentRequest = 26;
					String url = "http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
							+ "&matchId=" + challengeMatchId + "&totalball=" + 0 + "&target=" + userRuns + "&wicket="
							+ 0 + "&totalfour=" + totalFours + "&totalsix=" + totalSixes + "&oppId=" + opponentUid
							+ "&userxp=" + earnedXp + "&runs=" + (userRuns - 1)
							+ "&hundreds=0&fifties=0&wins=" + profileFields[3] + "&type=24";
					if (mode == 2) {
						lastScoreUrl = url;
						saveChallengeState(1);
					}
					openUrl(url);
					screen.changeScreen(20);
				} else {
					screen.stateTimer = 0;
					replyStatus = 0;
					responseText = null;
					currentRequest = 29;
					if (userRuns >= chaseTarget) {
						earnedXp = GameTables.levelTable[opponentLevel][7] * totalSixes
								+ GameTables.levelTable[opponentLevel][8] * totalFours
								+ GameTables.levelTable[opponentLevel][3];
						ballsCount = 0;
					} else if (userRuns < chaseTarget - 1) {
						earnedXp = GameTables.levelTable[opponentLevel][7] * totalSixes
								+ GameTables.levelTable[opponentLevel][8] * totalFours
								+ GameTables.levelTable[opponentLevel][4];
						ballsCount = 1;
					} else if (userRuns == chaseTarget - 1) {
						earnedXp = GameTables.levelTable[opponentLevel][7] * totalSixes
								+ GameTables.levelTable[opponentLevel][8] * totalFours
								+ GameTables.levelTable[opponentLevel][5];
						ballsCount = 8;
					}
					String url = "http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
							+ "&matchId=" + challengeMatchId + "&totalball=" + ballsCount + "&target=" + userRuns
							+ "&wicket=" + wicketsLost + "&totalfour=" + totalFours + "&totalsix=" + totalSixes
							+ "&userxp=" + earnedXp + "&type=37";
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
			screen.forgetKeys(55);
			return;
		}
		case 41: {
			if (leftSoftPressed) {
				screen.changeScreen(70);
				screen.forgetKeys(5);
				return;
			}
			break;
		}
		case 42: {
			if (leftSoftPressed || firePressed) {
				if (mode == 2) {
					backdropImage = null;
					screen.stateTimer = 0;
					replyStatus = 0;
					responseText = null;
					currentRequest = 24;
					requestPage(currentRequest, 0, 12);
					screen.changeScreen(62);
				} else {
					screen.rankingRows = null;
					screen.offlineMode = true;
					currentRequest = 6;
					requestPage(6, 0, 12);
					screen.changeScreen(70);
				}
				screen.forgetKeys(2);
				return;
			}
			break;
		}
		case 43: {
			if (drawn) {
				if (leftSoftPressed) {
					screen.changeScreen(3);
					drawn = false;
					screen.forgetKeys(22);
					return;
				}
				break;
			}
			if (challengeRows != null) {
				moveInPage(upPressed || num2Pressed, downPressed || num8Pressed);
				if (leftPressed || num4Pressed) {
					screen.buttons[5].setAnimation(15);
					challengeRows = turnPage(challengeRows, -1, challengeTotal, 13);
					screen.forgetKeys(25);
				}
				if (rightPressed || num6Pressed) {
					screen.buttons[5].setAnimation(16);
					challengeRows = turnPage(challengeRows, 1, challengeTotal, 13);
					screen.forgetKeys(25);
				}
			}
			if (rightSoftPressed) {
				resources.cancel();
				screen.changeScreen(3);
				screen.forgetKeys(5);
				return;
			}
			break;
		}
		case 45: {
			switch (loginState) {
			case 0: {
				if (upPressed || num2Pressed) {
					screen.selectedRow = screen.previousIndex(screen.menuRowCount);
					screen.forgetKeys(515);
				} else if (downPressed || num8Pressed) {
					screen.selectedRow = screen.nextIndex(screen.menuRowCount);
					screen.forgetKeys(503);
				}
				if (leftSoftPressed) {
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
					screen.forgetKeys(556);
					return;
				}
				if (rightSoftPressed) {
					screen.changeScreen(58);
					return;
				}
				break screens;
			}
			case 2: {
				if (!leftSoftPressed && !firePressed) {
					break screens;
				}
				if (leagueOn == 0) {
					screen.changeScreen(3);
				} else if (leagueOn == 1) {
					if (!fbLinked) {
						screen.changeScreen(29);
						currentRequest = 0;
					} else {
						screen.changeScreen(3);
					}
				}
				saveAppString((byte) 9, screen.playerName);
				screen.forgetKeys(516);
				return;
			}
			case 3: {
				if (!leftSoftPressed && !firePressed) {
					break screens;
				}
				loginState = 1;
				screen.changeScreen(46);
				ballCounter = 45;
				screen.previousScreen = 45;
				screen.forgetKeys(517);
				return;
			}
			case 6: {
				if (!leftSoftPressed && !firePressed) {
					if (rightSoftPressed) {
						loginState = 0;
						screen.forgetKeys(523);
						break;
					}
					break screens;
				}
				loginState = 5;
				screen.SCREEN = 46;
				screen.forgetKeys(522);
				return;
			}
			case 7: {
				if (leftSoftPressed) {
					screen.previousScreen = 45;
					loginState = 1;
					screen.stateTimer = 0;
					startConnecting("http://www.portal.example/tdk/t6/api2/login.jsp?username=" + screen.playerName
							+ "&password=" + screen.accountPassword, 1);
					screen.forgetKeys(120);
					return;
				}
				if (rightSoftPressed) {
					loginState = 0;
					screen.menuRowCount = 2;
					screen.selectedRow = 0;
					screen.previousScreen = 45;
					ballCounter = 45;
					screen.forgetKeys(519);
					return;
				}
				break screens;
			}
			case 8: {
				if (leftSoftPressed) {
					loginState = 5;
					screen.changeScreen(46);
					screen.previousScreen = 45;
					screen.forgetKeys(520);
					return;
				}
				if (rightSoftPressed) {
					loginState = 0;
					screen.changeScreen(45);
					screen.forgetKeys(521);
					return;
				}
				break screens;
			}
			case 9: {
				if (!leftSoftPressed && !firePressed) {
					break screens;
				}
				screen.SCREEN = 45;
				loginState = 0;
				screen.menuRowCount = 2;
				screen.selectedRow = 0;
				screen.previousScreen = 45;
				ballCounter = 45;
				screen.forgetKeys(518);
				return;
			}
			default:
				break;
			}
			return;
		}
		case 46: {
			tickInput();
			if (screen.cursorBlinkTimer++ > 30) {
				screen.cursorBlinkTimer = 0;
			}
			if (keyCode == 8 || keyCode == -8) {
				screen.lastKey = -2;
				screen.inputLimit = 21;
				if (screen.previousScreen == 45 && loginState == 1 && screen.entryCursor > 9) {
					screen.entryCursor--;
					screen.displayBuffer = screen.displayBuffer.deleteCharAt(screen.entryCursor);
				} else {
					if (screen.displayBuffer.charAt(screen.entryCursor) == '-' && screen.entryCursor > 0) {
						screen.entryCursor--;
					}
					screen.displayBuffer = screen.displayBuffer.deleteCharAt(screen.entryCursor);
					screen.displayBuffer.append("-");
				}
				screen.forgetKeys(8);
				keyCode = -1;
				System.out.println("after QTKeyCode=" + keyCode);
			} else if (leftPressed) {
				if (inputField == 0) {
					screen.inputCursor = 0;
					if (screen.entryCursor > 0) {
						screen.entryCursor--;
					}
				}
				screen.forgetKeys(6);
			} else if (rightPressed) {
				if (inputField == 0) {
					screen.inputCursor = 0;
					if (screen.entryCursor < screen.displayBuffer.toString().indexOf("-") && screen.inputLimit >= 20) {
						screen.entryCursor++;
					} else {
						screen.entryCursor = 0;
					}
				}
				screen.forgetKeys(7);
			}

			// the cursor moves on once the key has been held long enough, or when the next letter is typed
			if (screen.inputLimit < 20 && (++screen.inputLimit == 20 || keyCode >= 33 && keyCode <= 176)) {
				if (screen.previousScreen == 45 && loginState == 1) {
					screen.entryCursor++;
					if (screen.entryCursor >= screen.displayBuffer.length()) {
						screen.displayBuffer.append("-");
					}
				} else if (screen.entryCursor < screen.displayBuffer.length() - 1) {
					screen.entryCursor++;
				}
				screen.lastKey = 0;
				screen.keyRepeat = 0;
			}

			if (keyCode != -1 && keyCode >= 33 && keyCode <= 176) {
				screen.displayBuffer.setCharAt(screen.entryCursor, (char) keyCode);
				screen.inputLimit = 15;
				screen.lastKey = 0;
				screen.keyRepeat = 0;
				keyCode = -1;
			}

			if ((upPressed || downPressed) && (screen.previousScreen == 45 || screen.previousScreen == 58) && loginState == 1) {
				screen.forgetKeys(5);
				if (inputField == 0) {
					inputField = 1;
				} else {
					inputField = 0;
				}
				if ((screen.previousScreen == 45 || screen.previousScreen == 58) && loginState == 1) {
					if (inputField == 0) {
						screen.inputLimit = 21;
						screen.passwordBuffer = screen.displayBuffer;
						screen.displayBuffer = screen.nameBuffer;
						if ((screen.entryCursor = screen.displayBuffer.toString().indexOf("-")) == -1) {
							screen.entryCursor = screen.displayBuffer.length();
						}
					} else if (inputField == 1) {
						screen.inputLimit = 21;
						screen.nameBuffer = screen.displayBuffer;
						screen.displayBuffer = screen.passwordBuffer;
						if ((screen.entryCursor = screen.displayBuffer.toString().indexOf("-")) == -1) {
							screen.entryCursor = screen.displayBuffer.length() - 1;
						}
					}
				}
			}

			if (leftSoftPressed) {
				screen.forgetKeys(22);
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
								screen.entryWarningTimer = 10;
								screen.displayBuffer = new StringBuffer("----------");
								screen.nameBuffer = screen.displayBuffer;
								return;
							}
							if (screen.passwordBuffer.toString().indexOf("-") != -1) {
								for (int k = 0; k < screen.passwordBuffer.length(); k++) {
									if (screen.passwordBuffer.charAt(k) == '-') {
										screen.passwordBuffer.setCharAt(k, ' ');
									}
								}
							}
							if (screen.passwordBuffer.toString().trim().length() == 0) {
								screen.entryWarningTimer = 10;
								screen.passwordBuffer = new StringBuffer("----------");
								screen.displayBuffer = buffer;
								screen.nameBuffer = screen.displayBuffer;
								return;
							}
						} else if (loginState == 5 && screen.displayBuffer.toString().trim().length() < 4) {
							screen.entryWarningTimer = 10;
							screen.entryCursor = 0;
							screen.displayBuffer = new StringBuffer("----------");
							screen.nameBuffer = screen.displayBuffer;
							return;
						}
					}
					screen.nameBuffer = screen.displayBuffer;
				} else {
					if (count >= screen.displayBuffer.length()) {
						screen.entryWarningTimer = 10;
						screen.displayBuffer = new StringBuffer("----------");
						screen.passwordBuffer = screen.displayBuffer;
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
						screen.entryWarningTimer = 10;
						screen.nameBuffer = new StringBuffer("----------");
						screen.displayBuffer = buffer;
						screen.passwordBuffer = screen.displayBuffer;
						return;
					}
					screen.passwordBuffer = screen.displayBuffer;
				}

				if (count < screen.displayBuffer.length()) {
					if (screen.previousScreen != 55 && screen.previousScreen != 65) {
						if (screen.previousScreen == 45 || screen.previousScreen == 58) {
							screen.enteredUserName = screen.nameBuffer.toString().trim();
							if (loginState == 1) {
								screen.enteredPassword = screen.passwordBuffer.toString().trim();
								screen.accountPassword = screen.enteredPassword;
								screen.playerName = screen.enteredUserName;
								startConnecting("http://www.portal.example/tdk/t6/api2/login.jsp?username="
										+ screen.enteredUserName + "&password=" + screen.enteredPassword, 1);
							} else {
								startConnecting("http://www.portal.example/tdk/t6/api2/signup.jsp?un="
										+ screen.enteredUserName, 5);
							}
							screen.forgetKeys(6);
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
									challengeRows = null;
									currentRequest = 20;
									requestPage(20, 0, 12);
									screen.changeScreen(55);
									resetScroll();
								} else if (challengeSent) {
									rawListData = null;
									challengeRows = null;
									resultCount = -1;
									currentRequest = 37;
									requestPage(37, 0, 12);
									screen.changeScreen(55);
									resetScroll();
								}
								screen.stateTimer = 0;
								replyStatus = 0;
								responseText = null;
								screen.changeScreen(55);
								screen.forgetKeys(69);
							}
						} else {
							listReady = true;
							screen.changeScreen(55);
							resultCount = 0;
						}
					}
					screen.forgetKeys(69);
				} else {
					screen.entryWarningTimer = 10;
					screen.displayBuffer = null;
					if (screen.previousScreen != 55 && screen.previousScreen != 65) {
						screen.displayBuffer = new StringBuffer("-------");
					} else {
						screen.displayBuffer = new StringBuffer("----------");
					}
					if (inputField == 0) {
						screen.nameBuffer = screen.displayBuffer;
					} else {
						screen.passwordBuffer = screen.displayBuffer;
					}
				}
				screen.forgetKeys(5);
				return;
			}

			if (rightSoftPressed) {
				if (!compactMode && !challengeSent) {
					if (screen.previousScreen == 55 || screen.previousScreen == 65) {
						if (resultCount > 12) {
							challengeRows = null;
							rawListData = null;
						} else {
							challengeRows = null;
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
					challengeRows = null;
					rawListData = null;
					screen.changeScreen(65);
					screen.forgetKeys(54);
					compactMode = false;
					challengeSent = false;
				}
				screen.forgetKeys(112);
				return;
			}
			break;
		}
		case 48: {
			if (drawn) {
				if (leftSoftPressed || rightSoftPressed) {
					screen.changeScreen(3);
					drawn = false;
					screen.forgetKeys(24);
					return;
				}
				break;
			}
			if (challengeRows != null) {
				moveInPage(upPressed || num2Pressed, downPressed || num8Pressed);
				if (leftPressed || num4Pressed) {
					screen.buttons[5].setAnimation(15);
					challengeRows = turnPage(challengeRows, -1, challengeTotal, 11);
					screen.forgetKeys(22);
				}
				if (rightPressed || num6Pressed) {
					screen.buttons[5].setAnimation(16);
					challengeRows = turnPage(challengeRows, 1, challengeTotal, 11);
					screen.forgetKeys(22);
				}
				if (rightSoftPressed) {
					rawListData = null;
					resources.cancel();
					screen.changeScreen(3);
					screen.forgetKeys(55);
				} else if ((firePressed || leftSoftPressed) && screen.leftSoftKey != -1) {
					if (challengeRows != null) {
						matchOvers = 1;
						challengeId = challengeRows[listIndex][0].trim();
						localeText5 = challengeRows[listIndex][1];
						if (rawListData != null) {
							int start = rawListData.indexOf(localeText5);
							int end = rawListData.indexOf("~", start);
							localeText1 = rawListData.substring(end + 1, rawListData.indexOf("~", end + 1));
						} else {
							localeText1 = challengeRows[listIndex][2];
						}
						chaseTarget = Integer.parseInt(challengeRows[listIndex][4].trim()) + 1;
						mode = Integer.parseInt(challengeRows[listIndex][5]);
						challengerName = challengeRows[listIndex][3];
						name = challengerName;
						chaseTarget = Integer.parseInt(challengeRows[listIndex][4].trim()) + 1;
						challengerId = challengeRows[listIndex][1];
						screen.offlineMode = true;
						screen.changeScreen(49);
					}
					screen.forgetKeys(55);
				}
			}
			if (rightSoftPressed && captainPicked) {
				rawListData = null;
				resources.cancel();
				screen.changeScreen(3);
				screen.forgetKeys(55);
				return;
			}
			break;
		}
		case 49: {
			if (leftSoftPressed) {
				currentRequest = 8;
				screen.changeScreen(30);
				screen.stateTimer = 0;
				responseText = null;
				replyStatus = 0;
				active = true;
				screen.forgetKeys(5);
				return;
			} else if (rightSoftPressed) {
				screen.changeScreen(48);
				screen.forgetKeys(566);
				return;
			}
			break;
		}
		case 51: {
			if (leftSoftPressed) {
				screen.changeScreen(3);
				screen.forgetKeys(36);
				return;
			}
			break;
		}
		case 54: {
			if (leftSoftPressed) {
				currentRequest = 17;
				openLogoutPage();
				connectFlag = 1;
				screen.forgetKeys(25);
			}
			if (firePressed) {
				postEvent(2);
				return;
			}
			if (rightSoftPressed) {
				facebookUid = null;
				fbLinked = false;
				screen.changeScreen(3);
				screen.forgetKeys(22);
				return;
			}
			break;
		}
		case 55: {
			if (drawn) {
				if (leftSoftPressed || firePressed) {
					screen.changeScreen(65);
					listReady = true;
					drawn = false;
					screen.forgetKeys(223);
					return;
				}
				break;
			}
			if (challengeRows != null) {
				moveInPage(upPressed || num2Pressed, downPressed || num8Pressed);
				if (leftPressed || num4Pressed) {
					screen.buttons[5].setAnimation(15);
					challengeRows = turnPage(challengeRows, -1, resultCount, compactMode ? 20 : 37);
					screen.forgetKeys(22);
				}
				if (rightPressed || num6Pressed) {
					screen.buttons[5].setAnimation(16);
					challengeRows = turnPage(challengeRows, 1, resultCount, compactMode ? 20 : 37);
					screen.forgetKeys(22);
				}
				if (starPressed) {
					if (!compactMode) {
						screen.changeScreen(46);
					}
					screen.forgetKeys(2);
				}
				if (poundPressed) {
					challengeSent = true;
					compactMode = false;
					screen.changeScreen(46);
					screen.forgetKeys(2);
				}
			}
			if (rightSoftPressed && screen.rightSoftKey != -1) {
				if (resultCount == 0) {
					challengeRows = null;
					rawListData = null;
					screen.stateTimer = 0;
					replyStatus = 0;
					responseText = null;
					currentRequest = 27;
					requestPage(currentRequest, 0, 12);
					screen.changeScreen(65);
					listKind = 2;
					screen.forgetKeys(2);
				} else if (fullList) {
					screen.stateTimer = 0;
					replyStatus = 0;
					responseText = null;
					currentRequest = 27;
					requestPage(currentRequest, 0, 12);
					screen.changeScreen(65);
					listKind = 2;
					fullList = false;
					reloadFriends = true;
				} else {
					currentRequest = -1;
					resources.cancel();
					challengeRows = null;
				}
				screen.forgetKeys(2);
			}
			if (!leftSoftPressed && !firePressed) {
				break;
			}
			nextScreen = 15;
			gameOver = true;
			firstInnings = true;
			batsmanFrames = null;
			fieldsmanFrames = null;
			keeperFrames = null;
			bowlerFrames = null;
			dualPanel = true;
			resetLinkTables();
			userRuns = 0;
			chaseTarget = 0;
			active = false;
			resetMatch();
			if (resultCount == 0 && compactMode && !challengeSent) {
				challengeSent = true;
				compactMode = false;
				screen.changeScreen(46);
			} else if (resultCount > 0) {
				if (compactMode) {
					screen.stateTimer = 0;
					responseText = null;
					replyStatus = 0;
					screen.changeScreen(20);
					currentRequest = 28;
					openUrl("http://www.gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
							+ "&type=6");
					String xpText = challengeRows[listIndex][3];
					opponentUid = Long.parseLong(challengeRows[listIndex][4]);
					opponentName = challengeRows[listIndex][1];
					opponentLevel = findLevelIndex(Integer.parseInt(xpText));
					maxOvers = GameTables.levelTable[opponentLevel][1];
					currentOvers = Integer.parseInt(xpText) - GameTables.levelTable[opponentLevel - 1][2];
					backdropImage = scaleImage(backdropImage, 60, 60);
					avatarImage = pageImages[listIndex];
					avatarImage = scaleImage(avatarImage, 60, 60);
				} else if (challengeSent) {
					challengeSent = false;
					compactMode = false;
					screen.changeScreen(20);
					currentRequest = 38;
					opponentUid = Long.parseLong(challengeRows[listIndex][0]);
					opponentName = challengeRows[listIndex][1];
					try {
						openUrl("http://www.gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
								+ "&gameid=" + gameId + "&name=" + urlEncode(facebookName) + "&cfbuid=" + opponentUid
								+ "&cname=" + urlEncode(opponentName) + "&type=49");
					} catch (Exception exception) {
					}
				}
			}
			screen.forgetKeys(12);
			return;
		}
		case 59: {
			if (upPressed || num2Pressed) {
				if (screen.selectedRow > 0) {
					screen.selectedRow--;
				}
				if (screen.selectedRow >= 0 && screen.selectedRow < scroll && scroll >= 0) {
					scroll--;
				}
				screen.buttons[0].setAnimation(6);
				screen.forgetKeys(59);
				return;
			}
			if (downPressed || num8Pressed) {
				if (screen.selectedRow < 69) {
					screen.selectedRow++;
				}
				if (screen.selectedRow > 2 && scroll + 3 < 70) {
					scroll++;
				}
				screen.buttons[0].setAnimation(7);
				screen.forgetKeys(513);
				return;
			}
			if (rightSoftPressed) {
				screen.changeScreen(3);
				screen.forgetKeys(233);
				return;
			}
			break;
		}
		case 60: {
			if (upPressed || num2Pressed) {
				screen.selectedRow = prevWrap(screen.menuRowCount, screen.selectedRow);
				screen.forgetKeys(512);
			} else if (downPressed || num8Pressed) {
				screen.selectedRow = nextWrap(screen.menuRowCount, screen.selectedRow);
				screen.forgetKeys(502);
			}
			if (!leftSoftPressed && !firePressed) {
				if (rightSoftPressed) {
					screen.changeScreen(3);
					screen.forgetKeys(22);
					return;
				}
				break;
			}
			if (screen.selectedRow == 0) {
				isSoundOn = !isSoundOn;
				sound.playSound((byte) 6);
				screen.forgetKeys(545);
				return;
			}
			if (screen.selectedRow == 1) {
				screen.changeScreen(27);
				screen.forgetKeys(35);
				return;
			}
			if (screen.selectedRow == 2) {
				screen.changeScreen(80);
				screen.forgetKeys(54);
				return;
			}
			if (screen.selectedRow == 3 && gameType == 1) {
				replyStatus = 0;
				responseText = null;
				screen.stateTimer = 0;
				currentRequest = 41;
				drawn = false;
				screen.changeScreen(20);
				screen.forgetKeys(22);
				return;
			}
			if (screen.selectedRow == 3) {
				responseText = null;
				currentRequest = 31;
				drawn = false;
				screen.changeScreen(20);
				return;
			}
			break;
		}
		case 62: {
			if (listReady && backdropImage != null && replyStatus == 200) {
				if (upPressed || num2Pressed) {
					if (screen.selectedRow >= 2) {
						if (listIndex > dataStart) {
							listIndex--;
						} else {
							screen.selectedRow--;
						}
					} else if (screen.selectedRow > 0) {
						screen.selectedRow--;
					}
					screen.buttons[6].setAnimation(18);
					screen.forgetKeys(56);
					return;
				}
				if (downPressed || num8Pressed) {
					if (screen.selectedRow == 3
							&& listIndex < (dataStart + pageSize < entries.length ? dataStart + pageSize : entries.length) - 1) {
						listIndex++;
					}
					if (screen.selectedRow < (entries != null ? 3 : 2)) {
						screen.selectedRow++;
					}
					screen.buttons[6].setAnimation(19);
					screen.forgetKeys(56);
					return;
				}
				if (rightPressed || num6Pressed) {
					screen.buttons[5].setAnimation(16);
					entries = screen.selectedRow == 3 ? turnPage(entries, 1, entryCount, 24) : entries;
					screen.forgetKeys(22);
					return;
				}
				if (leftPressed || num4Pressed) {
					screen.buttons[5].setAnimation(15);
					entries = screen.selectedRow == 3 ? turnPage(entries, -1, entryCount, 24) : entries;
					screen.forgetKeys(22);
					return;
				}
				if (leftSoftPressed) {
					switch (screen.selectedRow) {
					case 0:
						screen.changeScreen(63);
						break;
					case 1:
						screen.stateTimer = 0;
						responseText = null;
						replyStatus = 0;
						currentRequest = 25;
						screen.changeScreen(20);
						openUrl("http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
								+ "&type=23");
						listKind = 1;
						break;
					case 2: {
						friendRows = null;
						screen.stateTimer = 0;
						replyStatus = 0;
						responseText = null;
						currentRequest = 27;
						requestPage(currentRequest, 0, 12);
						screen.changeScreen(65);
						listKind = 2;
						break;
					}
					default: {
						nextScreen = 15;
						gameOver = true;
						firstInnings = true;
						batsmanFrames = null;
						fieldsmanFrames = null;
						keeperFrames = null;
						bowlerFrames = null;
						dualPanel = true;
						resetLinkTables();
						userRuns = 0;
						chaseTarget = 0;
						resetMatch();
						saveMatchState();
						int status = Integer.parseInt(entries[listIndex][20]);
						if (status != 2 && status != 6) {
							if (status != 0 && status != 1 && status != 8) {
								break;
							}
							replyStatus = 0;
							responseText = null;
							screen.stateTimer = 0;
							challengeMatchId = Integer.parseInt(entries[listIndex][0]);
							opponentLevel = Integer.parseInt(entries[listIndex][25]);
							totalFours = Integer.parseInt(entries[listIndex][13]);
							totalSixes = Integer.parseInt(entries[listIndex][15]);
							wicketsLost = Integer.parseInt(entries[listIndex][9]);
							userRuns = Integer.parseInt(entries[listIndex][7]);
							String xp = "";
							if (Integer.parseInt(entries[listIndex][20]) == 0) {
								xp = String.valueOf(GameTables.levelTable[opponentLevel][3]
										+ GameTables.levelTable[opponentLevel][7] * totalSixes
										+ GameTables.levelTable[opponentLevel][8] * totalFours);
							} else if (Integer.parseInt(entries[listIndex][20]) == 1) {
								xp = String.valueOf(GameTables.levelTable[opponentLevel][4]
										+ GameTables.levelTable[opponentLevel][7] * totalSixes
										+ GameTables.levelTable[opponentLevel][8] * totalFours);
							} else if (Integer.parseInt(entries[listIndex][20]) == 8) {
								xp = String.valueOf(GameTables.levelTable[opponentLevel][5]
										+ GameTables.levelTable[opponentLevel][7] * totalSixes
										+ GameTables.levelTable[opponentLevel][8] * totalFours);
							}
							ballsCount = Integer.parseInt(entries[listIndex][20]);
							String runsText = entries[listIndex][7];
							chaseTarget = Integer.parseInt(entries[listIndex][8]) + 1;
							maxOvers = GameTables.levelTable[Integer.parseInt(entries[listIndex][25])][1];
							opponentLevel = findLevelIndex(Integer.parseInt(entries[listIndex][17]));
							maxOvers = GameTables.levelTable[opponentLevel][1];
							currentOvers = Integer.parseInt(entries[listIndex][17])
									- GameTables.levelTable[opponentLevel - 1][2];
							currentRequest = 30;
							openUrl("http://gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
									+ "&type=38&matchId=" + challengeMatchId + "&userxp=" + xp + "&totalsix=" + totalSixes
									+ "&totalfour=" + totalFours + "&wicket=" + wicketsLost + "&runs=" + runsText
									+ "&hundreds=" + ballsCount + "&fifties=0");
							active = true;
							updateBonus();
							if (backdropImage == null) {
								backdropImage = resources.placeholder;
							}
							backdropImage = scaleImage(backdropImage, 60, 60);
							if (avatarImage == null) {
								avatarImage = resources.placeholder;
							} else {
								avatarImage = pageImages[listIndex];
							}
							if (avatarImage != null) {
								avatarImage = scaleImage(avatarImage, 60, 60);
							}
							screen.changeScreen(69);
							break;
						}
						avatarImage = null;
						challengeMatchId = Integer.parseInt(entries[listIndex][0]);
						active = true;
						chaseTarget = Integer.parseInt(entries[listIndex][8]) + 1;
						opponentUid = Long.parseLong(entries[listIndex][2]);
						opponentName = entries[listIndex][6];
						screen.changeScreen(66);
						backdropImage = scaleImage(backdropImage, 60, 60);
						avatarImage = pageImages[listIndex];
						if (avatarImage == null) {
							avatarImage = resources.placeholder;
						}
						avatarImage = scaleImage(avatarImage, 60, 60);
						opponentLevel = findLevelIndex(Integer.parseInt(entries[listIndex][17]));
						maxOvers = GameTables.levelTable[opponentLevel][1];
						currentOvers = Integer.parseInt(entries[listIndex][17])
								- GameTables.levelTable[opponentLevel - 1][2];
						break;
					}
					}
					screen.forgetKeys(56);
					return;
				}
				if (rightSoftPressed) {
					screen.lastChoice = -1;
					if (matchListState != -1) {
						entries = null;
						screen.changeScreen(4);
						screen.forgetKeys(56);
						return;
					}
					break;
				}
				if (starPressed) {
					backdropImage = null;
					screen.stateTimer = 0;
					replyStatus = 0;
					responseText = null;
					currentRequest = 24;
					requestPage(currentRequest, 0, 12);
					screen.changeScreen(62);
					return;
				}
				break;
			}
			if (drawn) {
				if (leftSoftPressed) {
					try {
						backdropImage = null;
						screen.stateTimer = 0;
						replyStatus = 0;
						responseText = null;
						currentRequest = 24;
						requestPage(currentRequest, 0, 12);
						screen.changeScreen(62);
						drawn = false;
						screen.forgetKeys(223);
						return;
					} catch (Exception exception) {
						replyStatus = -1;
						return;
					}
				}
				if (rightSoftPressed) {
					try {
						drawn = false;
						screen.changeScreen(4);
						screen.forgetKeys(223);
						return;
					} catch (Exception exception) {
						replyStatus = -1;
						return;
					}
				}
			}
			break;
		}
		case 63: {
			if (rightSoftPressed) {
				screen.changeScreen(62);
				if (entries == null) {
					screen.menuRowCount = 3;
				} else {
					screen.menuRowCount = entries.length;
				}
				screen.forgetKeys(33);
				return;
			}
			break;
		}
		case 65: {
			if (drawn) {
				if (leftSoftPressed) {
					screen.stateTimer = 0;
					replyStatus = 0;
					responseText = null;
					currentRequest = 27;
					requestPage(currentRequest, 0, 12);
					screen.changeScreen(65);
					listKind = 2;
					drawn = false;
					screen.forgetKeys(54);
					return;
				}
				if (rightSoftPressed) {
					listReady = true;
					drawn = false;
					replyStatus = 200;
					screen.changeScreen(62);
					drawn = false;
					screen.forgetKeys(54);
					return;
				}
				break;
			}
			if (friendRows != null) {
				if (rightPressed || num6Pressed) {
					screen.buttons[5].setAnimation(16);
					friendRows = turnPage(friendRows, 1, menuCount, 27);
					screen.forgetKeys(2);
				}
				if (leftPressed || num4Pressed) {
					screen.buttons[5].setAnimation(15);
					friendRows = turnPage(friendRows, -1, menuCount, 27);
					screen.forgetKeys(2);
				}
				if (upPressed || num2Pressed) {
					if (listIndex > dataStart) {
						listIndex--;
					}
					screen.forgetKeys(2);
				} else if (downPressed || num8Pressed) {
					if (listIndex < (dataStart + pageSize < friendRows.length ? dataStart + pageSize : friendRows.length) - 1) {
						listIndex++;
					}
					screen.forgetKeys(2);
				}
				if (leftSoftPressed || firePressed) {
					nextScreen = 15;
					gameOver = true;
					firstInnings = true;
					batsmanFrames = null;
					fieldsmanFrames = null;
					keeperFrames = null;
					bowlerFrames = null;
					dualPanel = true;
					resetLinkTables();
					userRuns = 0;
					chaseTarget = 0;
					active = false;
					resetMatch();
					screen.stateTimer = 0;
					responseText = null;
					replyStatus = 0;
					screen.changeScreen(20);
					currentRequest = 28;
					openUrl("http://www.gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
							+ "&type=6");
					opponentUid = Long.parseLong(friendRows[listIndex][0]);
					opponentName = friendRows[listIndex][2];
					opponentLevel = findLevelIndex(Integer.parseInt(friendRows[listIndex][3]));
					maxOvers = GameTables.levelTable[opponentLevel][1];
					currentOvers = Integer.parseInt(friendRows[listIndex][3])
							- GameTables.levelTable[opponentLevel - 1][2];
					if (backdropImage != null) {
						backdropImage = scaleImage(backdropImage, 60, 60);
					}
					avatarImage = pageImages[listIndex];
					if (avatarImage == null) {
						avatarImage = resources.placeholder;
					}
					avatarImage = scaleImage(avatarImage, 60, 60);
				} else if (rightSoftPressed) {
					screen.changeScreen(62);
					screen.menuRowCount = entries != null ? entries.length + 3 : 3;
					if (entries != null) {
						resources.cancel();
						resources = new ImageDownloader(this);
						resources.startLoading(19, dataStart);
					}
					screen.forgetKeys(25);
				}
				if (screen.isKeyCode10()) {
					challengeSent = false;
					compactMode = true;
					screen.changeScreen(46);
					screen.forgetKeys(2);
				}
				if (screen.isKeyCode3()) {
					challengeSent = true;
					compactMode = false;
					screen.changeScreen(46);
					screen.forgetKeys(2);
				}
			}
			if (rightSoftPressed) {
				if (resultCount != -1) {
					resultCount = -1;
					screen.changeScreen(62);
					screen.menuRowCount = entries != null ? entries.length + 3 : 3;
					if (entries != null) {
						resources.cancel();
						resources = new ImageDownloader(this);
						resources.startLoading(19, dataStart);
					}
				}
				screen.forgetKeys(25);
				return;
			}
			break;
		}
		case 66: {
			if (leftSoftPressed || firePressed) {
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
				userTeam = (byte) randomBetween(0, 8);
				userTeamIndex = userTeam;
				opponentTeamIndex = (byte) randomBetween(0, 8);
				if (opponentTeamIndex == userTeamIndex) {
					opponentTeamIndex++;
					if (opponentTeamIndex > 8) {
						opponentTeamIndex = (byte) randomBetween(0, 7);
					}
				}
				loadTeamTable(itemStats, playerNames);
				pickOpponentSquad(itemStats, playerNames);
				activeSide = 0;
				screen.changeScreen(12);
				return;
			}
			break;
		}
		case 67: {
			if (upPressed || num2Pressed) {
				screen.selectedRow = prevWrap(screen.menuRowCount, screen.selectedRow);
				screen.forgetKeys(511);
				return;
			}
			if (downPressed || num8Pressed) {
				screen.selectedRow = nextWrap(screen.menuRowCount, screen.selectedRow);
				screen.forgetKeys(501);
				return;
			}
			if (rightSoftPressed) {
				screen.lastChoice = -1;
				screen.changeScreen(60);
				screen.forgetKeys(142);
				return;
			}
			break;
		}
		case 69: {
			if (leftSoftPressed || firePressed) {
				checkAchievements();
				if (unlockedCount != 0 && unlockedList.indexOf(126) != -1) {
					screen.changeScreen(71);
				} else {
					backdropImage = null;
					screen.stateTimer = 0;
					replyStatus = 0;
					responseText = null;
					currentRequest = 24;
					requestPage(currentRequest, 0, 12);
					screen.changeScreen(62);
				}
				screen.forgetKeys(1);
				return;
			}
			break;
		}
		case 70: {
			if (drawn) {
				if (leftSoftPressed || rightSoftPressed) {
					screen.changeScreen(4);
					drawn = false;
					replyStatus = 0;
					screen.forgetKeys(2);
					return;
				}
				break;
			}
			if (screen.rankingRows != null && replyStatus >= 0) {
				if (upPressed) {
					if (listIndex > dataStart) {
						listIndex--;
					}
					screen.forgetKeys(2);
				} else if (downPressed) {
					if (listIndex < (dataStart + pageSize < screen.rankingRows.length ? dataStart + pageSize
							: screen.rankingRows.length) - 1) {
						listIndex++;
					}
					screen.forgetKeys(2);
				}
				if (leftPressed || num4Pressed) {
					screen.buttons[5].setAnimation(15);
					screen.rankingRows = turnPage(screen.rankingRows, -1, rowCount, 6);
				}
				if (rightPressed || num6Pressed) {
					screen.buttons[5].setAnimation(16);
					screen.rankingRows = turnPage(screen.rankingRows, 1, rowCount, 6);
				}
				if (leftSoftPressed) {
					challengerId = screen.rankingRows[listIndex][1];
					if (challengerId == null || challengerId.equals("") || challengerId.equals("null")) {
						challengerId = screen.rankingRows[listIndex][3];
					}
					name = screen.rankingRows[listIndex][0];
					active = false;
					screen.changeScreen(38);
					screen.forgetKeys(5);
					return;
				}
				if (rightSoftPressed) {
					screen.changeScreen(4);
					screen.forgetKeys(50);
					return;
				}
			}
			break;
		}
		case 71: {
			if (upPressed || num2Pressed) {
				if (screen.selectedRow > 0) {
					screen.selectedRow--;
				}
				if (screen.selectedRow >= 0 && screen.selectedRow < scroll && scroll >= 0) {
					scroll--;
				}
				screen.buttons[0].setAnimation(6);
				screen.forgetKeys(59);
				return;
			}
			if (downPressed || num8Pressed) {
				if (screen.selectedRow < unlockedCount - 1) {
					screen.selectedRow++;
				}
				if (screen.selectedRow > 2 && scroll + 3 < unlockedCount) {
					scroll++;
				}
				screen.buttons[0].setAnimation(7);
				screen.forgetKeys(514);
				return;
			}
			if (leftSoftPressed || firePressed) {
				screen.stateTimer = 0;
				replyStatus = 0;
				responseText = null;
				currentRequest = 36;
				openUrl("http://www.gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
						+ "&type=43&achievementId=" + unlockedList);
				unlockedAchievements = unlockedAchievements == null ? unlockedList
						: unlockedAchievements + unlockedList;
				keepAchievementUrl((byte) 1);
				clearUnlockedList();
				screen.changeScreen(20);
				return;
			}
			break;
		}
		case 72: {
			if (leftSoftPressed || firePressed) {
				screen.stateTimer = 0;
				replyStatus = 0;
				responseText = null;
				currentRequest = 27;
				requestPage(currentRequest, 0, 12);
				screen.changeScreen(65);
				listKind = 2;
				screen.forgetKeys(2);
				return;
			}
			break;
		}
		case 73: {
			if (upPressed || num2Pressed) {
				screen.selectedRow = screen.previousIndex(screen.menuRowCount);
				screen.forgetKeys(6);
				return;
			}
			if (downPressed || num8Pressed) {
				screen.selectedRow = screen.nextIndex(screen.menuRowCount);
				screen.forgetKeys(8);
				return;
			}
			if (rightSoftPressed) {
				screen.changeScreen(4);
				screen.selectedRow = 0;
				screen.forgetKeys(9);
				return;
			}
			if (leftSoftPressed) {
				switch (screen.selectedRow) {
				case 0: {
					allocArrays();
					canRetry = true;
					int value = loadOrSaveTournament(0, 100);
					System.out.println("value=" + value);
					if (value == 1) {
						if (mode == 0) {
							if (countryCode == null) {
								userTeam = (byte) randomBetween(0, 8);
							} else {
								userTeam = (byte) Integer.parseInt(countryCode);
								userTeamIndex = userTeam;
							}
							onGridChanged(GameTables.zeroOffsets);
						}
						screen.computeStats(itemStats);
						tournamentScreen = 73;
						screen.changeScreen(5);
					} else {
						syncTeams(0, 12);
						System.out.println("0000 nextMatchFlag " + nextMatchPending + " " + currentLevel + "\t" + tournamentScreen
								+ "\t" + screen.SCREEN + "\t" + knockoutRound);
						if (nextMatchPending) {
							active = false;
							syncTeams(1, 12);
							if (tournamentScreen != 82) {
								if (knockoutRound == 0) {
									currentLevel = knockoutRound;
								}
								int round = assignRandom(currentLevel);
								currentLevel = knockoutRound;
								handleCommand(round);
							}
						} else {
							System.out.println("1111 nextMatchFlag " + nextMatchPending);
							syncMatch(0, 11);
							System.out.println("runs\t" + userRuns + "\tballs\t" + teamRuns);
							screen.changeScreen(12);
						}
					}
					screen.forgetKeys(2);
					break;
				}
				case 1:
					screen.changeScreen(87);
					screen.forgetKeys(434);
					return;
				default:
					break;
				}
				return;
			}
			break;
		}
		case 74: {
			if (leftSoftPressed) {
				screen.changeScreen(76);
				screen.forgetKeys(53);
				return;
			}
			break;
		}
		case 75: {
			if (leftSoftPressed || firePressed) {
				screen.summaryText = null;
				screen.summaryTitle = null;
				screen.changeScreen(3);
				screen.forgetKeys(2);
				return;
			}
			break;
		}
		case 76: {
			if (leftSoftPressed || firePressed) {
				active = false;
				if (mode == 0) {
					handleCommand(assignRandom(currentLevel));
					loadOrSaveTournament(1, 100);
				}
				screen.forgetKeys(2);
				return;
			}
			break;
		}
		case 77: {
			if (!leftSoftPressed && !firePressed) {
				if (upPressed || num2Pressed) {// key up
					if (fixtureIndex > 0) {
						fixtureIndex--;
						screen.buttons[6].setAnimation(18);
					}
					screen.forgetKeys(3);
					return;
				}
				if (downPressed || num8Pressed) {// key down
					if (fixtureIndex <= fixtureWickets[currentLevel].length - 1 - 8) {
						fixtureIndex++;
						screen.buttons[6].setAnimation(19);
					}
					screen.forgetKeys(3);
					return;
				}
				break;
			}
			userTeamIndex = userTeam;
			if (fixtureWickets[currentLevel][cursor][0] == userTeamIndex) {
				opponentTeamIndex = (byte) fixtureWickets[currentLevel][cursor][1];
			} else {
				opponentTeamIndex = (byte) fixtureWickets[currentLevel][cursor][0];
			}
			baseFrame = userTeamIndex;
			batterStyle = opponentTeamIndex;
			loadTeamTable(itemStats, playerNames);
			pickOpponentSquad(itemStats, playerNames);
			screen.changeScreen(26);
			screen.forgetKeys(2);
			resetMatch();
			return;
		}
		case 78: {
			if (!leftSoftPressed && !firePressed) {
				if (upPressed || num2Pressed) {// key up
					if (fixtureIndex > 0) {
						fixtureIndex--;
						screen.buttons[6].setAnimation(18);
					}
					screen.forgetKeys(2);
					return;
				}
				if (downPressed || num8Pressed) {// key down
					if (fixtureIndex <= knockoutScores.length - 1 - 1) {
						fixtureIndex++;
						screen.buttons[6].setAnimation(19);
					}
					screen.forgetKeys(2);
					return;
				}
				break;
			}
			tournamentScreen = -1;
			if (!fixtureDone) {
				System.out.println("startNewTournament=" + fixtureDone);
				if (hasPending(currentLevel) == 2) {
					System.out.println("5555 tournamentRound\t" + currentLevel);
					int win = advanceStage(currentLevel);
					System.out.println("win\t" + win + "\ttournamentRound\t" + currentLevel);
					if (win == 0) {
						if (assignRandom(currentLevel) == 1) {
							System.out.println("1111 saveTournamentRMS DATA_WRITE " + currentLevel);
							if (currentLevel > 0) {
								screen.changeScreen(82);
								tournamentScreen = 82;
							} else {
								screen.changeScreen(77);
								tournamentScreen = 77;
							}
						} else {
							screen.changeScreen(82);
							tournamentScreen = 82;
						}
					} else {
						chosenTarget = pickTarget(currentLevel - 1, userTeamIndex);
						System.out.println("tournamentWinTeam find ");
						fixtureDone = true;
						screen.changeScreen(75);
						tournamentScreen = 75;
					}
				} else {
					System.out.println("set SCREEN_TOURNAMENT_STRUCTURE_1=77");
					screen.changeScreen(77);
					tournamentScreen = 77;
				}
			} else {
				fixtureDone = true;
				screen.changeScreen(75);
				tournamentScreen = 75;
			}
			knockoutRound = currentLevel;
			loadOrSaveTournament(1, 100);
			screen.forgetKeys(2);
			return;
		}
		case 79: {
			if (leftSoftPressed || firePressed) {
				gameOver = false;
				if (firstInnings) {
					screen.changeScreen(nextScreen);
				} else if (lastCommand != -1) {
					lastCommand = -1;
					screen.changeScreen(21);
				} else {
					screen.changeScreen(21);
				}
				resetDelivery(105);
				screen.forgetKeys(2);
				return;
			}
			break;
		}
		case 80: {
			if (leftSoftPressed) {
				deleteRecord(0);
				deleteRecord(1);
				deleteRecord(2);
				deleteRecord(3);
				deleteRecord(5);
				deleteRecord(6);
				deleteRecord(9);
				deleteRecord(100);
				deleteRecord(11);
				deleteRecord(12);
				screen.nameBuffer = null;
				screen.passwordBuffer = null;
				playerId = new StringBuffer().append(randomBetween(10, 99)).append(randomBetween(10, 99))
						.append(randomBetween(10, 99)).append(randomBetween(10, 99)).append(randomBetween(10, 99))
						.toString();
				saveAppString((byte) 13, playerId);
				screen.nameBuffer = new StringBuffer("----------");
				screen.passwordBuffer = new StringBuffer("----------");
				screen.playerName = "";
				screen.accountPassword = "";
				facebookName = null;
				facebookUid = null;
				screen.SCREEN = 45;
				loginState = 0;
				screen.menuRowCount = 2;
				screen.selectedRow = 0;
				screen.previousScreen = 45;
				ballCounter = 45;
				fbLinked = false;
				screen.profileData = null;
				currentRequest = -1;
				lastRequestType = -1;
				sessionActive = false;
				screen.offlineMode = false;
				if (gameType != 1) {
					screen.changeScreen(3);
				}
				screen.forgetKeys(30);
				return;
			}
			if (rightSoftPressed) {
				screen.changeScreen(60);
				screen.forgetKeys(30);
				return;
			}
			break;
		}
		case 81: {
			if (leftSoftPressed || firePressed) {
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
				batsmanFrames = null;
				fieldsmanFrames = null;
				keeperFrames = null;
				bowlerFrames = null;
				screen.changeScreen(12);
				screen.forgetKeys(2);
				return;
			}
			break;
		}
		case 82: {
			if (leftSoftPressed || firePressed) {
				if (currentLevel == 2 && fixtureWickets[currentLevel - 1][0][2] == userTeamIndex) {
					if (hasPending(currentLevel) == 2 && advanceStage(currentLevel) == 0
							&& assignRandom(currentLevel) == 1) {
						knockoutRound = currentLevel;
						loadOrSaveTournament(1, 100);
					}
				} else if (currentLevel != 0) {
					userTeamIndex = userTeam;
					if (fixtureWickets[currentLevel][cursor][0] == userTeamIndex) {
						opponentTeamIndex = (byte) fixtureWickets[currentLevel][cursor][1];
					} else {
						opponentTeamIndex = (byte) fixtureWickets[currentLevel][cursor][0];
					}
					loadTeamTable(itemStats, playerNames);
					pickOpponentSquad(itemStats, playerNames);
					screen.changeScreen(26);
					screen.forgetKeys(2);
					resetMatch();
				} else {
					assignRandom(currentLevel);
					screen.changeScreen(77);
				}
				screen.forgetKeys(101);
			}
			if (currentLevel == 0 && cursor == 0 && rightSoftPressed) {
				screen.changeScreen(5);
				screen.forgetKeys(53);
				return;
			}
			break;
		}
		case 83:
		case 84:
		case 85: {
			if (upPressed || num2Pressed) {
				screen.scrollIndex--;
			}
			if (downPressed || num8Pressed) {
				screen.scrollIndex++;
			}
			if (rightSoftPressed) {
				screen.changeScreen(27);
				screen.forgetKeys(55);
				return;
			}
			break;
		}
		case 86: {
			// the Top-batsmen board (request 41's reply) leads back to the menu
			if (leftSoftPressed || firePressed || rightSoftPressed) {
				screen.changeScreen(3);
				screen.forgetKeys(5);
			}
			break;
		}
		case 87: {
			if (leftSoftPressed) {
				batsmanFrames = null;
				fieldsmanFrames = null;
				keeperFrames = null;
				bowlerFrames = null;
				allocArrays();
				resetTournament();
				resetState();
				if (mode == 0) {
					if (countryCode == null) {
						userTeam = 0;
						onGridChanged(GameTables.zeroOffsets);
					} else {
						userTeam = (byte) Integer.parseInt(countryCode);
						userTeamIndex = userTeam;
						onGridChanged(GameTables.zeroOffsets);
					}
				}
				screen.computeStats(itemStats);
				screen.changeScreen(5);
				tournamentScreen = 73;
				deleteRecord(100);
				deleteRecord(11);
				deleteRecord(12);
				fixtureDone = true;
				loadOrSaveTournament(1, 100);
				screen.forgetKeys(2);
				return;
			}
			if (rightSoftPressed) {
				screen.changeScreen(73);
				screen.forgetKeys(54);
				return;
			}
			break;
		}
		case 88: {
			if (leftSoftPressed) {
				if (mode == 2) {
					saveMatchState();
					clearUnlockedList();
					checkAchievements();
				}
				if (mode == 0) {
					loadOrSaveTournament(1, 100);
				}
				if (mode == 3) {
					pendingResult = -100;
					statusCode = 2;
					screen.changeScreen(90);
				} else {
					screen.changeScreen(3);
				}
				screen.forgetKeys(5);
			}
			if (rightSoftPressed) {
				screen.changeScreen(14);
				screen.forgetKeys(536);
				return;
			}
			break;
		}
		case 90: {
			if (!leftSoftPressed && !firePressed) {
				if (rightSoftPressed && userRuns > 0) {
					screen.changeScreen(3);
					screen.forgetKeys(5);
					return;
				}
				break;
			}
			if (userRuns > 0 && !firePressed) {
				currentRequest = 40;
				screen.changeScreen(20);
			} else if (userRuns == 0) {
				screen.changeScreen(3);
			}
			screen.forgetKeys(5);
			return;
		}
		case 91: {
			if (leftSoftPressed || firePressed) {
				if (pendingResult != 1) {
					screen.changeScreen(3);
				} else {
					currentRequest = 41;
					screen.changeScreen(20);
				}
				screen.forgetKeys(5);
				return;
			}
			break;
		}
		case 92: {
			if (leftSoftPressed || firePressed) {
				screen.changeScreen(3);
				screen.forgetKeys(5);
				return;
			}
			break;
		}
		case 93: {
			if (leftSoftPressed || firePressed) {
				screen.changeScreen(mode == 3 ? 90 : 79);
				screen.forgetKeys(101);
				return;
			}
			if (rightSoftPressed) {
				screen.changeScreen(14);
				screen.forgetKeys(101);
				return;
			}
			break;
		}
		default:
			break;
		}
	}


    Sprite[] batsmanSprites;
    Sprite[] bowlerSprites;
    Sprite[] umpireSprites;
    public int nonStriker = 1;
    public int currentBowler = 0;
    public int previousBowler = -1;
    public byte nextState = -1;
    public int strikerSlot = 0;
    public int nonStrikerSlot = 1;
    int ballsInOver;
    int wides;
    int runs;
    int wickets;
    int overs;
    int extras;
    boolean wideBall;
    boolean noBall;
    int lastState = -1;
    public int viewType;
    int lastShotRuns = -1;
    public int uiState;
    int target;
    boolean secondInnings;
    boolean inningsSwitched = false;
    boolean reloadSprites = false;
    public int fours;
    public int sixes;
    public int sixesPoints;
    public int foursPoints;
    public int winPoints;
    public int wicketsPoints;
    public int completionPoints;
    public int targetPoints;
    public int firstInningsBalls;
    public int firstInningsWickets;
    public byte deliveryState;
    public int[][] matchStats = new int[15][14];
    boolean overChanged = false;
    boolean newInnings = false;
    int totalOvers = 5;
    public int matchResult;
    public byte playerTeam;
    public byte opponentTeam;
    public byte battingSide;
    public byte nextBattingSide;
    public int[][] bowlingFigures = new int[10][19];
    int maxBowlerOvers;

    public void computePoints() {
        sixesPoints = sixes * 600;
        foursPoints = fours * 400;
        winPoints = 1000;
        completionPoints = 200;
        targetPoints = 300;
        wicketsPoints = (10 - wickets) * 100;
    }

    // Puts the player in the given table row into squad slot `slot`, keeping the group rosters in step.
    public void swapSquadPlayer(int slot, String[][] table, int row) {
        if (userSquad[slot][0] == 1000) {
            if (groupKind == 0) {
                screen.batsmanCount--;
            }
            if (groupKind == 1) {
                screen.bowlerCount--;
            }
            if (groupKind == -1) {
                screen.keeperCount--;
            }
            if (groupKind == 2) {
                screen.allRounderCount--;
            }
            slotNames[slot][0] = table[row][1];
            copyStatsFromRow(slot, table, row);
            if (groupKind != 3) {
                removeRow(row, table);
            } else if (groupKind == 3) {
                if (userSquad[slot][17] == 0) {
                    screen.batsmanCount--;
                    removeRow(row - groupOffset(userSquad[slot][17]), screen.batsmanRoster);
                }
                if (userSquad[slot][17] == 1) {
                    screen.bowlerCount--;
                    removeRow(row - groupOffset(userSquad[slot][17]), screen.bowlerRoster);
                }
                if (userSquad[slot][17] == -1) {
                    screen.keeperCount--;
                    removeRow(row - groupOffset(userSquad[slot][17]), screen.keeperRoster);
                }
                if (userSquad[slot][17] == 2) {
                    screen.allRounderCount--;
                    removeRow(row - groupOffset(userSquad[slot][17]), screen.allRounderRoster);
                }
            }
            screen.refreshRosterPage();
            return;
        }
        if (groupKind != 3) {
            int playerId = Integer.parseInt(table[row][0]);
            table[row][0] = Integer.toString(userSquad[slot][0]);
            userSquad[slot][0] = playerId;
            String previousName = table[row][1];
            table[row][1] = slotNames[slot][0];
            slotNames[slot][0] = previousName;
            copyPlayerStats(slot, table, playerId);
            screen.refreshRosterPage();
            return;
        }
        int playerId = Integer.parseInt(table[row][0]);
        short playerGroup = itemStats[playerId][17];
        String[][] groupTable = getItemTable(playerGroup);
        int tableId = Integer.parseInt(groupTable[row - groupOffset(playerGroup)][0]);
        if (getItemTable(userSquad[slot][17]) == getItemTable(itemStats[playerId][17])) {
            groupTable[row - groupOffset(playerGroup)][0] = Integer.toString(userSquad[slot][0]);
            userSquad[slot][0] = playerId;
            String previousName = groupTable[row - groupOffset(playerGroup)][1];
            groupTable[row - groupOffset(playerGroup)][1] = slotNames[slot][0];
            slotNames[slot][0] = previousName;
            copyPlayerStats(slot, groupTable, tableId);
            screen.refreshRosterPage();
            return;
        }
        // The outgoing player belongs to another group: rebuild all group rosters.
        int oldGroup = userSquad[slot][17];
        if (oldGroup == 0) {
            screen.batsmanCount++;
            if (playerGroup == 1) {
                screen.bowlerCount--;
            }
            if (playerGroup == -1) {
                screen.keeperCount--;
            }
            if (playerGroup == 2) {
                screen.allRounderCount--;
            }
            screen.batsmanRoster = null;
            screen.bowlerRoster = null;
            screen.keeperRoster = null;
            screen.allRounderRoster = null;
            screen.batsmanRoster = new String[screen.batsmanCount][2];
            screen.bowlerRoster = new String[screen.bowlerCount][2];
            screen.keeperRoster = new String[screen.keeperCount][2];
            screen.allRounderRoster = new String[screen.allRounderCount][2];
            int pagedSize = (screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0) + screen.bowlerCount / 8 + (screen.bowlerCount % 8 != 0 ? 1 : 0) + screen.allRounderCount / 8
                    + (screen.allRounderCount % 8 != 0 ? 1 : 0) + screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0)) * 8;
            screen.pagedRoster = null;
            screen.pagedRoster = new String[pagedSize][2];
            userSquad[slot][0] = tableId;
            slotNames[slot][0] = groupTable[row - groupOffset(playerGroup)][1];
            int batsmanCount = 0;
            int bowlerCount = 0;
            int keeperCount = 0;
            int allRounderCount = 0;
            for (int p = 0; p < totalPlayers; p++) {
                if (!screen.isInSquad(itemStats[p][0])) {
                    if (itemStats[p][17] == 0) {
                        screen.batsmanRoster[batsmanCount][0] = Integer.toString(p);
                        screen.batsmanRoster[batsmanCount][1] = playerNames[p][1];
                        batsmanCount++;
                    } else if (itemStats[p][17] == 1) {
                        screen.bowlerRoster[bowlerCount][0] = Integer.toString(p);
                        screen.bowlerRoster[bowlerCount][1] = playerNames[p][1];
                        bowlerCount++;
                    } else if (itemStats[p][17] == -1) {
                        screen.keeperRoster[keeperCount][0] = Integer.toString(p);
                        screen.keeperRoster[keeperCount][1] = playerNames[p][1];
                        keeperCount++;
                    } else if (itemStats[p][17] == 2) {
                        screen.allRounderRoster[allRounderCount][0] = Integer.toString(p);
                        screen.allRounderRoster[allRounderCount][1] = playerNames[p][1];
                        allRounderCount++;
                    }
                }
            }
            screen.batsmanRoster[screen.batsmanCount - 1][0] = Integer.toString(userSquad[slot][0]);
            screen.batsmanRoster[screen.batsmanCount - 1][1] = slotNames[slot][0];
            removeRow(row - groupOffset(playerGroup), groupTable);
            copyPlayerStats(slot, groupTable, tableId);
            screen.buildPagedRoster();
        }
        if (oldGroup == 1) {
            screen.bowlerCount++;
            if (playerGroup == 0) {
                screen.batsmanCount--;
            }
            if (playerGroup == -1) {
                screen.keeperCount--;
            }
            if (playerGroup == 2) {
                screen.allRounderCount--;
            }
            screen.batsmanRoster = null;
            screen.bowlerRoster = null;
            screen.keeperRoster = null;
            screen.allRounderRoster = null;
            screen.batsmanRoster = new String[screen.batsmanCount][2];
            screen.bowlerRoster = new String[screen.bowlerCount][2];
            screen.keeperRoster = new String[screen.keeperCount][2];
            screen.allRounderRoster = new String[screen.allRounderCount][2];
            int pagedSize = (screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0) + screen.bowlerCount / 8 + (screen.bowlerCount % 8 != 0 ? 1 : 0) + screen.allRounderCount / 8
                    + (screen.allRounderCount % 8 != 0 ? 1 : 0) + screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0)) * 8;
            screen.pagedRoster = null;
            screen.pagedRoster = new String[pagedSize][2];
            userSquad[slot][0] = tableId;
            slotNames[slot][0] = groupTable[row - groupOffset(playerGroup)][1];
            int batsmanCount = 0;
            int bowlerCount = 0;
            int keeperCount = 0;
            int allRounderCount = 0;
            for (int p = 0; p < totalPlayers; p++) {
                if (!screen.isInSquad(itemStats[p][0])) {
                    if (itemStats[p][17] == 0) {
                        screen.batsmanRoster[batsmanCount][0] = Integer.toString(p);
                        screen.batsmanRoster[batsmanCount][1] = playerNames[p][1];
                        batsmanCount++;
                    } else if (itemStats[p][17] == 1) {
                        screen.bowlerRoster[bowlerCount][0] = Integer.toString(p);
                        screen.bowlerRoster[bowlerCount][1] = playerNames[p][1];
                        bowlerCount++;
                    } else if (itemStats[p][17] == -1) {
                        screen.keeperRoster[keeperCount][0] = Integer.toString(p);
                        screen.keeperRoster[keeperCount][1] = playerNames[p][1];
                        keeperCount++;
                    } else if (itemStats[p][17] == 2) {
                        screen.allRounderRoster[allRounderCount][0] = Integer.toString(p);
                        screen.allRounderRoster[allRounderCount][1] = playerNames[p][1];
                        allRounderCount++;
                    }
                }
            }
            screen.bowlerRoster[screen.bowlerCount - 1][0] = Integer.toString(userSquad[slot][0]);
            screen.bowlerRoster[screen.bowlerCount - 1][1] = slotNames[slot][0];
            removeRow(row - groupOffset(playerGroup), groupTable);
            copyPlayerStats(slot, groupTable, tableId);
            screen.buildPagedRoster();
        }
        if (oldGroup == -1) {
            screen.keeperCount++;
            if (playerGroup == 0) {
                screen.batsmanCount--;
            }
            if (playerGroup == 1) {
                screen.bowlerCount--;
            }
            if (playerGroup == 2) {
                screen.allRounderCount--;
            }
            screen.batsmanRoster = null;
            screen.bowlerRoster = null;
            screen.keeperRoster = null;
            screen.allRounderRoster = null;
            screen.batsmanRoster = new String[screen.batsmanCount][2];
            screen.bowlerRoster = new String[screen.bowlerCount][2];
            screen.keeperRoster = new String[screen.keeperCount][2];
            screen.allRounderRoster = new String[screen.allRounderCount][2];
            int pagedSize = (screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0) + screen.bowlerCount / 8 + (screen.bowlerCount % 8 != 0 ? 1 : 0) + screen.allRounderCount / 8
                    + (screen.allRounderCount % 8 != 0 ? 1 : 0) + screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0)) * 8;
            screen.pagedRoster = null;
            screen.pagedRoster = new String[pagedSize][2];
            userSquad[slot][0] = tableId;
            slotNames[slot][0] = groupTable[row - groupOffset(playerGroup)][1];
            int batsmanCount = 0;
            int bowlerCount = 0;
            int keeperCount = 0;
            int allRounderCount = 0;
            for (int p = 0; p < totalPlayers; p++) {
                if (!screen.isInSquad(itemStats[p][0])) {
                    if (itemStats[p][17] == 0) {
                        screen.batsmanRoster[batsmanCount][0] = Integer.toString(p);
                        screen.batsmanRoster[batsmanCount][1] = playerNames[p][1];
                        batsmanCount++;
                    } else if (itemStats[p][17] == 1) {
                        screen.bowlerRoster[bowlerCount][0] = Integer.toString(p);
                        screen.bowlerRoster[bowlerCount][1] = playerNames[p][1];
                        bowlerCount++;
                    } else if (itemStats[p][17] == -1) {
                        screen.keeperRoster[keeperCount][0] = Integer.toString(p);
                        screen.keeperRoster[keeperCount][1] = playerNames[p][1];
                        keeperCount++;
                    } else if (itemStats[p][17] == 2) {
                        screen.allRounderRoster[allRounderCount][0] = Integer.toString(p);
                        screen.allRounderRoster[allRounderCount][1] = playerNames[p][1];
                        allRounderCount++;
                    }
                }
            }
            screen.keeperRoster[screen.keeperCount - 1][0] = Integer.toString(userSquad[slot][0]);
            screen.keeperRoster[screen.keeperCount - 1][1] = slotNames[slot][0];
            removeRow(row - groupOffset(playerGroup), groupTable);
            copyPlayerStats(slot, groupTable, tableId);
            screen.buildPagedRoster();
        }
        if (oldGroup == 2) {
            screen.allRounderCount++;
            if (playerGroup == 0) {
                screen.batsmanCount--;
            }
            if (playerGroup == 1) {
                screen.bowlerCount--;
            }
            if (playerGroup == -1) {
                screen.keeperCount--;
            }
            screen.batsmanRoster = null;
            screen.bowlerRoster = null;
            screen.keeperRoster = null;
            screen.allRounderRoster = null;
            screen.batsmanRoster = new String[screen.batsmanCount][2];
            screen.bowlerRoster = new String[screen.bowlerCount][2];
            screen.keeperRoster = new String[screen.keeperCount][2];
            screen.allRounderRoster = new String[screen.allRounderCount][2];
            int pagedSize = (screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0) + screen.bowlerCount / 8 + (screen.bowlerCount % 8 != 0 ? 1 : 0) + screen.allRounderCount / 8
                    + (screen.allRounderCount % 8 != 0 ? 1 : 0) + screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0)) * 8;
            screen.pagedRoster = null;
            screen.pagedRoster = new String[pagedSize][2];
            userSquad[slot][0] = tableId;
            slotNames[slot][0] = groupTable[row - groupOffset(playerGroup)][1];
            int batsmanCount = 0;
            int bowlerCount = 0;
            int keeperCount = 0;
            int allRounderCount = 0;
            for (int p = 0; p < totalPlayers; p++) {
                if (!screen.isInSquad(itemStats[p][0])) {
                    if (itemStats[p][17] == 0) {
                        screen.batsmanRoster[batsmanCount][0] = Integer.toString(p);
                        screen.batsmanRoster[batsmanCount][1] = playerNames[p][1];
                        batsmanCount++;
                    } else if (itemStats[p][17] == 1) {
                        screen.bowlerRoster[bowlerCount][0] = Integer.toString(p);
                        screen.bowlerRoster[bowlerCount][1] = playerNames[p][1];
                        bowlerCount++;
                    } else if (itemStats[p][17] == -1) {
                        screen.keeperRoster[keeperCount][0] = Integer.toString(p);
                        screen.keeperRoster[keeperCount][1] = playerNames[p][1];
                        keeperCount++;
                    } else if (itemStats[p][17] == 2) {
                        screen.allRounderRoster[allRounderCount][0] = Integer.toString(p);
                        screen.allRounderRoster[allRounderCount][1] = playerNames[p][1];
                        allRounderCount++;
                    }
                }
            }
            screen.allRounderRoster[screen.allRounderCount - 1][0] = Integer.toString(userSquad[slot][0]);
            screen.allRounderRoster[screen.allRounderCount - 1][1] = slotNames[slot][0];
            removeRow(row - groupOffset(playerGroup), groupTable);
            copyPlayerStats(slot, groupTable, tableId);
            screen.buildPagedRoster();
            return;
        }
    }

    // Start row of a group in the combined roster, whose groups are padded to pages of 8.
    public int groupOffset(int group) {
        int offset = 0;
        if (group == 0) {
            offset = 0;
        }
        if (group == -1) {
            offset = (screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0)) * 8;
        }
        if (group == 2) {
            offset = (screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0) + (screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0))) * 8;
        }
        if (group == 1) {
            offset = (screen.batsmanCount / 8 + (screen.batsmanCount % 8 != 0 ? 1 : 0) + (screen.keeperCount / 8 + (screen.keeperCount % 8 != 0 ? 1 : 0))
                    + (screen.allRounderCount / 8 + (screen.allRounderCount % 8 != 0 ? 1 : 0))) * 8;
        }
        return offset;
    }

    public void removeRow(int row, String[][] table) {
        for (int r = row; r < table.length - 1; r++) {
            for (int col = 0; col < 2; col++) {
                table[r][col] = table[r + 1][col];
                table[r + 1][col] = null;
            }
        }
    }

    public void copyPlayerStats(int slot, String[][] table, int playerId) {
        for (int k = 0; k < 18; k++) {
            userSquad[slot][k] = itemStats[playerId][k];
        }
    }

    public void copyStatsFromRow(int slot, String[][] table, int row) {
        int playerId = Integer.parseInt(table[row][0]);
        for (int k = 0; k < 18; k++) {
            userSquad[slot][k] = itemStats[playerId][k];
        }
    }

    public void resetInnings() {
        sixes = 0;
        fours = 0;
        chaseTarget = teamRuns + 1;
        if (mode == 0) {
            bowlerIndex2 = balls + ballsPerOver * 6;
            firstInningsWickets = wicketsLost;
        } else {
            bowlerIndex2 = 0;
            firstInningsWickets = 0;
        }
        balls = 0;
        wicketsLost = 0;
        wideBall = false;
        isNoBall = false;
        ballsPerOver = 0;
        extras = 0;
        wides = 0;
        noBalls = 0;
        deliveryState = 0;
        if (mode == 0) {
            teamRuns = 0;
        }
        strikerIndex = 0;
        nextStrikerIndex = 0;
        nonStrikerIndex = 1;
        nextNonStrikerIndex = 1;
    }

    public void startNewOver() {
        balls = 0;
        wideBall = false;
        isNoBall = false;
        ballsPerOver++;
    }

    public void changesAfterBallIsBowled(int ball) {
        System.out.println(new StringBuffer("changesAfterBallIsBowled\t").append(ball).append("\twBall\t").append(wideBall)
                .append("\tnBall\t").append(isNoBall).append("\tfHit\t").append(ballHit).append("\tuState\t").append(uiState).toString());
        ballHit = false;
        if (!wideBall) {
            advancePlayers();
        }
        if (!wideBall && !isNoBall) {
            if (ballHit) {
                ballHit = false;
            }
            balls++;
            refreshScoreboard();
        }
        if (wideBall) {
            wides++;
            extras++;
            wideBall = false;
        }
        if (isNoBall) {
            playEvent(8);
            addRuns(8);
            refreshScoreboard();
            noBalls++;
            extras++;
            isNoBall = false;
        }
        // Target reached in the second innings.
        if (active && teamRuns >= chaseTarget) {
            if (activeSide == 0) {
                matchResult = 0;
                recordSideScore(0, chaseTarget - 1, bowlerIndex2, opponentTeamIndex);
                recordSideScore(1, teamRuns, ballsPerOver * 6 + balls, userTeamIndex);
                screen.changeScreen(39);
            } else if (activeSide == 1) {
                matchResult = 1;
                recordSideScore(0, chaseTarget - 1, bowlerIndex2, userTeamIndex);
                recordSideScore(1, teamRuns, ballsPerOver * 6 + balls, opponentTeamIndex);
                screen.changeScreen(39);
            }
            if (mode == 0) {
                matchOver = true;
                syncTeams(1, 12);
            }
            return;
        }
        // All out in the second innings short of the target.
        if (active && wicketsLost == 10 && teamRuns < chaseTarget) {
            if (activeSide == 0) {
                matchResult = 1;
                recordSideScore(0, chaseTarget - 1, bowlerIndex2, opponentTeamIndex);
                recordSideScore(1, teamRuns, ballsPerOver * 6 + balls, userTeamIndex);
                screen.changeScreen(39);
            } else if (activeSide == 1) {
                matchResult = 0;
                recordSideScore(0, chaseTarget - 1, bowlerIndex2, userTeamIndex);
                recordSideScore(1, teamRuns, ballsPerOver * 6 + balls, opponentTeamIndex);
                screen.changeScreen(39);
            }
            if (mode == 0) {
                matchOver = true;
                syncTeams(1, 12);
            }
            return;
        }
        nextScreen = 15;
        gameOver = false;
        if (!active && wicketsLost == 10) {
            if (mode == 0) {
                inningsSwitched = true;
                nextBattingSide = activeSide;
                if (nextBattingSide == 1) {
                    nextBattingSide = 0;
                } else {
                    nextBattingSide = 1;
                    nextScreen = 16;
                }
                fieldsmanFrames = null;
                keeperFrames = null;
                batsmanFrames = null;
                bowlerFrames = null;
                reloadSprites = true;
                bowlerIndex = -1;
                firstInnings = true;
                gameOver = true;
                syncTeams(1, 12);
                screen.changeScreen(39);
                resetInnings();
                return;
            }
        } else if (balls >= 6 && mode != 3) {
            if (activeSide == 0) {
                nextScreen = 15;
            } else {
                nextScreen = 16;
            }
            gameOver = true;
            // Batsmen change ends at the end of the over.
            int striker = nextStrikerIndex;
            strikerIndex = nextStrikerIndex = nextNonStrikerIndex;
            nextNonStrikerIndex = striker;
            nonStrikerIndex = striker;
            startNewOver();
            if (ballsPerOver >= matchOvers) {
                if (active) {
                    if (teamRuns == chaseTarget - 1) {
                        if (activeSide == 0) {
                            matchResult = 2;
                            recordSideScore(0, chaseTarget - 1, bowlerIndex2, opponentTeamIndex);
                            recordSideScore(1, teamRuns, ballsPerOver * 6 + balls, userTeamIndex);
                            screen.changeScreen(39);
                        } else if (activeSide == 1) {
                            matchResult = 2;
                            recordSideScore(0, chaseTarget - 1, bowlerIndex2, userTeamIndex);
                            recordSideScore(1, teamRuns, ballsPerOver * 6 + balls, opponentTeamIndex);
                            screen.changeScreen(39);
                        }
                    } else if (teamRuns < chaseTarget) {
                        if (activeSide == 0) {
                            matchResult = 1;
                            recordSideScore(0, chaseTarget - 1, bowlerIndex2, opponentTeamIndex);
                            recordSideScore(1, teamRuns, ballsPerOver * 6 + balls, userTeamIndex);
                            screen.changeScreen(39);
                        } else if (activeSide == 1) {
                            matchResult = 0;
                            recordSideScore(0, chaseTarget - 1, bowlerIndex2, userTeamIndex);
                            recordSideScore(1, teamRuns, ballsPerOver * 6 + balls, opponentTeamIndex);
                            screen.changeScreen(39);
                        }
                    }
                    if (mode == 0) {
                        matchOver = true;
                        syncTeams(1, 12);
                        loadOrSaveTournament(1, 100);
                        return;
                    }
                } else {
                    firstInnings = false;
                    if (mode == 0) {
                        inningsSwitched = true;
                        nextBattingSide = activeSide;
                        if (nextBattingSide == 1) {
                            nextBattingSide = 0;
                            nextScreen = 15;
                        } else {
                            nextBattingSide = 1;
                            nextScreen = 16;
                        }
                        fieldsmanFrames = null;
                        keeperFrames = null;
                        batsmanFrames = null;
                        bowlerFrames = null;
                        reloadSprites = true;
                        bowlerIndex = -1;
                        firstInnings = true;
                        gameOver = true;
                        syncTeams(1, 12);
                    }
                    if (activeSide == 1) {
                        screen.changeScreen(39);
                    } else {
                        screen.changeScreen(39);
                    }
                    if (mode != 2) {
                        resetInnings();
                        return;
                    }
                }
            } else {
                // Pick the bowler with the best figures who still has overs left and did not bowl the last over (16 opens on him).
                int best = 0;
                for (int k = 0; k < bowlingEleven.length; k++) {
                    if (bowlingEleven[k][2] > best && (activeSide != 1 ? bowlStats : batStats)[bowlingEleven[k][18]][9] / 6 < oversLimit && bowlerIndex != k) {
                        bowlerSlot = k;
                        best = bowlingEleven[bowlerSlot][2];
                    }
                }
                if (activeSide != 1) {
                    if (lastState != -1 && lastState != 16) {
                        return;
                    }
                    screen.changeScreen(15);
                    return;
                }
                if (lastShotRuns == 4 || lastShotRuns == 6 || lastState == -1 || lastState == 16) {
                    nextScreen = 16;
                    screen.changeScreen(16);
                    return;
                }
            }
        } else if (mode == 3 && balls % 6 == 0) {
            bowlerSlot = randomRange(0, bowlingEleven.length - 1);
        }
    }

    public void placeCharacters() {
        if (viewType != 4) {
            setStrikerState(7, 34);
            setNonStrikerState(3, 38);
        } else if (viewType == 4) {
            setStrikerState(8, 35);
            setNonStrikerState(2, 31);
        }
        setKeeperState(6, 21);
        setIndicatorState(0, 26);
    }

    // Marks every squad slot empty and shows its role label.
    public void clearSquad() {
        for (int slot = 0; slot < 15; slot++) {
            userSquad[slot][0] = 1000;
            if (slot < 5) {
                slotNames[slot][0] = getText(192);
            }
            if (slot == 5) {
                slotNames[slot][0] = getText(191);
            }
            if (slot == 6) {
                slotNames[slot][0] = getText(194);
            }
            if (slot > 6 && slot < 11) {
                slotNames[slot][0] = getText(193);
            }
            if (slot >= 11) {
                slotNames[slot][0] = getText(195);
            }
        }
    }

    short randomRange(int min, int max) {
        return (short) (abs(random.nextInt() % (max + 1 - min)) + min);
    }

    private int abs(int value) {
        if (value < 0) {
            return Math.abs(value);
        }
        return value;
    }

    // Fills the squad with random picks from each block of the team's 15 players.
    public void pickRandomSquad(short[][] stats, String[][] names) {
        userSquad = null;
        slotNames = null;
        userSquad = new int[15][18];
        slotNames = new String[15][1];
        int[] batsmen = randomDistinct(playerTeam * 15, playerTeam * 15 + 7 - 1);
        for (int k = 0; k < 5; k++) {
            for (int col = 0; col < 18; col++) {
                userSquad[k][col] = stats[batsmen[k]][col];
            }
            for (int col = 0; col <= 0; col++) {
                slotNames[k][0] = names[batsmen[k]][1];
            }
        }
        int[] keeper = randomDistinct(playerTeam * 15 + 7, playerTeam * 15 + 7 + 1 - 1);
        for (int k = 0; k <= 0; k++) {
            for (int col = 0; col < 18; col++) {
                userSquad[5][col] = stats[keeper[0]][col];
            }
            for (int col = 0; col <= 0; col++) {
                slotNames[5][0] = names[keeper[0]][1];
            }
        }
        int[] allRounder = randomDistinct(playerTeam * 15 + 7 + 1, playerTeam * 15 + 7 + 1 + 1 - 1);
        for (int k = 0; k <= 0; k++) {
            for (int col = 0; col < 18; col++) {
                userSquad[6][col] = stats[allRounder[0]][col];
            }
            for (int col = 0; col <= 0; col++) {
                slotNames[6][0] = names[allRounder[0]][1];
            }
        }
        int[] bowlers = randomDistinct(playerTeam * 15 + 7 + 1 + 1, playerTeam * 15 + 7 + 1 + 1 + 6 - 1);
        for (int k = 0; k < 4; k++) {
            for (int col = 0; col < 18; col++) {
                userSquad[k + 5 + 1 + 1][col] = stats[bowlers[k]][col];
            }
            for (int col = 0; col <= 0; col++) {
                slotNames[k + 5 + 1 + 1][0] = names[bowlers[k]][1];
            }
        }
    }


    public String[][] altSlotNames = new String[15][1];
    int firstSideBalls = 0;
    int firstSideTeam = 0;
    int secondSideTeam = 0;
    int firstSideRuns = 0;
    int[][][] standings;


    public int[] randomDistinct(int min, int max){
        int n = max - min + 1;
        int[] vals = new int[n];
        int done = 0;

        for(int i = 0; i < vals.length; i++) vals[i] = i;
        
        for(int i = 0; i < vals.length;i++) vals[i] = -1;
        
        while(done < n){
            boolean uniq = true;
            int next = randomBetween(min,max);

            for(int i =0;i < done;i++){
                if(vals[i] == next){
                    uniq = false;
                    break;
                }
            }

            if(uniq){
                vals[done] = next;
                done++;
            }
        }
        return vals;
    }   

    public boolean hasEntry(int playerId){
        boolean found = false;
        for (int i = 0; i< 15;i++){
            if (playerId == userSquad[i][0]){
                found = true; break;
            }
        }
        return found;
    }

    public int[] removeEntries(int[] ids, int max) {
    	int count = 0;
        int[] kept = new int[max];
        for (int i = 0; i < ids.length; i++) {
            if (hasEntry(ids[i])) continue;
            kept[count] = ids[i];
            count++;
        }
        return kept;
    }

    public void pickOpponentSquad(short[][] stats, String[][] names){
        opponentSquad = null;
        altSlotNames = null;
        opponentSquad = new int[15][18];
        altSlotNames = new String[15][1];

        int batsmenBlock = 7;
        int bowlersBlock = 6;
        int singleBlock = 1;
         
        // Get first group

        int[] picks = removeEntries(randomDistinct(opponentTeamIndex * 15, (opponentTeamIndex * 15) + batsmenBlock - 1),batsmenBlock);

        for (int s = 0; s < 5; s++){
            for (int m = 0; m < 18; m++){
                opponentSquad[s][m] = stats[picks[s]][m];
            }

            for (int m = 0; m <= 0; m++){
                altSlotNames[s][0] = names[picks[s]][m+1];
            }
        }


        picks = removeEntries(randomDistinct((opponentTeamIndex * 15) + batsmenBlock, (opponentTeamIndex * 15) + batsmenBlock + singleBlock - 1),singleBlock);

        for (int s = 0; s <= 0; s++){
            for (int m = 0; m < 18; m++){
                opponentSquad[5][m] = stats[picks[s]][m];
            }

            for (int m = 0; m <= 0; m++){
                altSlotNames[5][0] = names[picks[s]][m+1];
            }
        }

        picks = removeEntries(randomDistinct((opponentTeamIndex * 15) + batsmenBlock + singleBlock, (opponentTeamIndex * 15) + batsmenBlock + singleBlock + singleBlock - 1),singleBlock);

        for (int s = 0; s <= 0; s++){
            for (int m = 0; m < 18; m++){
                opponentSquad[6][m] = stats[picks[s]][m];
            }

            for (int m = 0; m <= 0; m++){
                altSlotNames[6][0] = names[picks[s]][m+1];
            }
        }

        picks = removeEntries(randomDistinct((opponentTeamIndex * 15) + batsmenBlock + singleBlock + singleBlock, (opponentTeamIndex * 15) + batsmenBlock + singleBlock + singleBlock + bowlersBlock - 1),bowlersBlock);

        for (int s = 0; s < 4; s++){
            for (int m = 0; m < 18; m++){
                opponentSquad[s + 5 + singleBlock + singleBlock][m] = stats[picks[s]][m];
            }

            for (int m = 0; m <= 0; m++){
                altSlotNames[s + 5 + singleBlock + singleBlock][0] = names[picks[s]][m+1];
            }
        }
    }

    
    public void recordSideScore(int side, int runs, int balls, int team){
        if (side == 0){
            firstSideRuns = runs;
            firstSideBalls = balls;
            firstSideTeam = team;
            return;
        } else if (side== 1){
            leagueRank = runs;
            leagueWins = balls;
            secondSideTeam = team;
            if (mode == 0)
            applyNetRunRates();
    }
    }

    public void onGridChanged(int[][] board){
        return;
    }

    public void applyNetRunRates(){
        final int firstRate = (firstSideRuns * 6) / firstSideBalls * 100 + ((((firstSideRuns * 6) % firstSideBalls) * 100) / firstSideBalls);
        
        if (leagueWins == 0) leagueWins =1;
        final int secondRate = (leagueRank * 6) / leagueWins * 100 + ((((leagueRank * 6) % leagueWins) * 100) / leagueWins);

        final int firstGain = firstRate - secondRate;
        final int secondGain = secondRate - firstRate;

        for (int i = 0; i < standings[currentLevel].length; i++){
            if (standings[currentLevel][i][0] == firstSideTeam){
                standings[currentLevel][i][7] += firstGain;
            } else if (standings[currentLevel][i][0] == secondSideTeam){
                standings[currentLevel][i][7] += secondGain;
            }
        }
    }

    public void allocArrays(){
        standings = new int[4][][];
        matchOvers = 5;

        for (byte b = 0; b < 4; b++){
                standings[b] = new int[SoundTable.stageSizes[b][1]][8];
        }

        fixtureWickets = new int[4][][]; 

        for (byte b = 0; b < 4; b++){
                fixtureWickets[b] = new int[stageSizes[b][0]][4];
        }

        tournamentScreen = -1;

        final int sz = standings[currentLevel].length / SoundTable.stageSizes[currentLevel][2];

        knockoutScores = new int[SoundTable.stageSizes[currentLevel][2]][sz][4];

    }

     private void handleCommand(int command) {
        switch(command) {
            case 2:
                {
                    switch(computePercent(currentLevel)){
                        case 2:{
                                if (currentLevel == 2){
 
                                    if (advanceStage(currentLevel) == 0){
                                        if (assignRandom(currentLevel) == 1){
                                            screen.changeScreen(82);
                                            tournamentScreen = 82;
                                            loadOrSaveTournament(1,100);
                                        }

                                        screen.forgetKeys(2);
                                        return;
                                    }

                                    chosenTarget = pickTarget(currentLevel-1,userTeamIndex);

                                    fixtureDone = true;

                                    loadOrSaveTournament(1,100);

                                    screen.changeScreen(75);                                        
                                    screen.forgetKeys(2);
                                    return;
                                }
                                screen.changeScreen(78);
                                tournamentScreen = 78;
                                screen.forgetKeys(2);
                                return;
                           }
                        case 3:{

                                chosenTarget = pickTarget(currentLevel,userTeamIndex);
                                fixtureDone=true;
                                screen.changeScreen(75);
                                loadOrSaveTournament(1,100);
                                screen.forgetKeys(2);
                                return;
                                }
                    }
                    screen.forgetKeys(2);
                    return;
                }
           case 1:
             screen.changeScreen(78);
             tournamentScreen = 78;
             screen.forgetKeys(2);
             return;
           default:
            return;
        }
     }

    public int loadOrSaveTournament(int op, int slot){
        if (op == 0){
            readBuffer = loadRecord(slot);
            readPos = 0;

            if (readBuffer != null) {
                fixtureDone = readBoolean();

                if (!fixtureDone){
                    currentLevel = readInt();
                
                    knockoutRound = readInt();
                    
                    cursor = readInt();
                    tournamentScreen = readInt();
                    userTeam = readByte();

                    for (int i = 0; i < 4;i++){
                        for (int j = 0; j < standings[i].length;j++){
                            for (int k = 0; k < standings[i][j].length;k++){
                                standings[i][j][k] = readInt();
                            }
                        }

                        for (int j = 0; j < fixtureWickets[i].length;j++){
                            for (int k = 0; k < fixtureWickets[i][j].length;k++){
                                fixtureWickets[i][j][k] = readInt();
                    }

                }

                    }
                    for (int i = 0; i < knockoutScores.length; i++){
                        for (int j = 0; j < knockoutScores[i].length;j++){
                            for (int k = 0; k < knockoutScores[i][j].length;k++){
                                knockoutScores[i][j][k] = readInt();
                    }

                }
                    }

                    fixtureDone = false;

                    if (knockoutRound != currentLevel){
                        screen.changeScreen(78);
                        tournamentScreen = 78;
                        loadOrSaveTournament(1,100);
                        return 0;
                    }

                     if (tournamentScreen == 78 && canRetry){

                         if (hasPending(currentLevel) == 2){
                            if (advanceStage(currentLevel) == 0){
                                if (assignRandom(currentLevel) == 1){
                                    screen.changeScreen(77);
                                }
                            } else {
                                chosenTarget = pickTarget(currentLevel-1,userTeamIndex);

                                fixtureDone = true;

                                screen.changeScreen(75);
                            }
                         }

                         tournamentScreen = -1;
                         fixtureDone = false;
                         loadOrSaveTournament(1,100);
                        return 0;
                     } 

                     if (tournamentScreen == 82) screen.changeScreen(82);
            return 0;
                }
            
            fixtureDone = false;
            resetState();
            return 1;
        }

        fixtureDone = false;
        resetState();
        return 1;
        } else if (op == 1){
            writeBuffer = new byte[2048];
            writePos = 0;

            writeBoolean(fixtureDone);
            writeInt(currentLevel);
            writeInt(knockoutRound);
            writeInt(cursor);
            writeInt(tournamentScreen);
            writeByte(userTeam);

            for (int i = 0; i < 4;i++){
                for (int j = 0; j < standings[i].length;j++){
                    for (int k = 0; k < standings[i][j].length;k++){
                        writeInt(standings[i][j][k]);
                    }
                }

                for (int j = 0; j < fixtureWickets[i].length;j++){
                    for (int k = 0; k < fixtureWickets[i][j].length;k++){
                        writeInt(fixtureWickets[i][j][k]);
                    }
                }
            }

            for (int i = 0; i < knockoutScores.length; i++){
                for (int j = 0; j < knockoutScores[i].length;j++){
                    for (int k = 0; k < knockoutScores[i][j].length;k++){
                        writeInt(knockoutScores[i][j][k]);
                    }
                }
            }

            saveRecord(slot,writeBuffer);

            writeBuffer = null;
        } else {
            return 0;
        }

        return 0;
    }


    public void resetState(){
        currentLevel = 0;
        cursor = 0;
        matchOvers = 5;
        active = false;

        for (int i = 0; i <= currentLevel; i++){
            for (int j = 0; j < standings[i].length; j++){
                standings[i][j][0] = j;
                standings[i][j][1] = 0;
                standings[i][j][2] = 0;
                standings[i][j][3] = 0;
                standings[i][j][7] = 0;
                standings[i][j][6] = 0;
            }

        }

        for (int i = 0; i <= currentLevel; i++){
            for (int j = 0; j < fixtureWickets[i].length; j++){
                fixtureWickets[i][j][0] = SoundTable.stageFixtures[currentLevel][j][0];
                fixtureWickets[i][j][1] = SoundTable.stageFixtures[currentLevel][j][1];
                fixtureWickets[i][j][2] = -1;
                fixtureWickets[i][j][3] = 3;
            }

        }
    }

    public void recordResult(int result, int level){
        if (result == 2)
            fixtureWickets[level][cursor][3] = 2;
        else
            fixtureWickets[level][cursor][3] = 0;
        

        if (result == 0 || result == 2){
            fixtureWickets[level][cursor][2] = userTeam;
        } else {

            if (fixtureWickets[level][cursor][0] == userTeam) {
                    fixtureWickets[level][cursor][2] = fixtureWickets[level][cursor][1];
                } else {
                    fixtureWickets[level][cursor][2] = fixtureWickets[level][cursor][0];
                }

        }

        
        tallyMatch(cursor);
        return;
    }
    
    public int assignRandom(int level){
        int ownFixtures = 0;
        for (int i = 0; i < fixtureWickets[level].length;i++){
            if (fixtureWickets[level][i][0] == userTeam 
                || fixtureWickets[level][i][1] == userTeam) {
                    if (level == 0){
                        ownFixtures++;
                    }

                    if (level > 0 || (level == 0 && ownFixtures > cheatMatchId)){
                    if (fixtureWickets[level][i][3] != 3) continue;
                    cursor = i;
                    return 1;
                }
            }
                            
            // any other pending match gets a random result
            if (fixtureWickets[level][i][3] == 3){
                fixtureWickets[level][i][3] = 0;

                int firstRuns = randomBetween(20,55);
                int firstBalls = randomBetween(20,30);
                int coin = randomBetween(0,1);
                int secondRuns;
                int secondBalls;

                if (coin == 0){
                    secondRuns = firstRuns + randomBetween(1,6);
                    secondBalls = firstBalls - randomBetween(0,6);

                } else {
                    secondRuns = firstRuns - randomBetween(1,10);
                    secondBalls = firstBalls + randomBetween(0,30-firstBalls);
                }

                if (firstRuns > secondRuns){
                    fixtureWickets[level][i][2] = fixtureWickets[level][i][0];
                } else {
                    fixtureWickets[level][i][2] = fixtureWickets[level][i][1];
                }


                recordSideScore(0,firstRuns,firstBalls,fixtureWickets[level][i][0]);
                recordSideScore(1,secondRuns,secondBalls,fixtureWickets[level][i][1]);

                tallyMatch(i);
            }
        }

        return 2;
    }

    public int hasPending(int level){
        for (int j = 0; j < fixtureWickets[level].length;j++){
                if (fixtureWickets[level][j][3] == 3){
                    return 1;
                }
            }

        return 2;
    }

    public void tallyMatch (int fixture){
        final int level = currentLevel;
        final int teamA = fixtureWickets[level][fixture][0];
        final int teamB = fixtureWickets[level][fixture][1];
        final int winner = fixtureWickets[level][fixture][2];
        final int result = fixtureWickets[level][fixture][3];

        int rowA = indexOfTeam(teamA,level);
        int rowB = indexOfTeam(teamB,level);

        if (rowA != -1 && rowB != -1) {

        standings[level][rowA][1] += 1;
        standings[level][rowB][1] += 1;

        if (result == 2){
            standings[level][rowA][4] += 1;
            standings[level][rowB][4] += 1;
            standings[level][rowA][5] +=  1;
            standings[level][rowB][5] +=  1;
        } else {
                if (winner == teamA){
            standings[level][rowA][2] += 1;
            standings[level][rowB][3] += 1;
            standings[level][rowA][5] +=  2;

        } else {
            standings[level][rowB][2] += 1;
            standings[level][rowA][3] += 1;
            standings[level][rowB][5] +=  2;
        }
    }
        }

    sortRanking(level);
    }

    public int computePercent(int level){

    for (int r = 0; r < fixtureWickets[level].length; r++){

    }


        for (int i = 0; i < standings[level].length; i++){
            standings[level][i][6] = (int) ((1.0 * standings[level][i][2] / standings[level][i][1]) * 100);

        }

                
       sortRanking(level);

         if (level == 3) return 3;
         return 2;
    }

    public int indexOfTeam(int teamId, int level){
        int row = -1;

        for (int i = 0; i < standings[level].length;i++){
            if (teamId == standings[level][i][0]){
                row = i;
                break;
            }
        }

        return row;
    }

    public int advanceStage(int previous){
        if (previous > 0)
            return advanceKnockoutStage(previous);
        return advanceFromGroups(previous);
        }

    public int advanceKnockoutStage(int previous){
        if (previous == 1){
            
            int winnerRow = -1;
            int loserRow = -1;
            final int nextLevel = previous + 1;
            int pos = 0;

                for (int j = 0; j < fixtureWickets[previous].length;j++){
                    winnerRow = -1;
                        loserRow = -1;

                    if (fixtureWickets[previous][j][1] == fixtureWickets[previous][j][2]){
                                winnerRow = indexOfTeam(fixtureWickets[previous][j][1],previous);
                            if (pos < 2) loserRow = indexOfTeam(fixtureWickets[previous][j][0],previous);
                            } else {
                                winnerRow = indexOfTeam(fixtureWickets[previous][j][0],previous);
                                if (pos < 2) loserRow = indexOfTeam(fixtureWickets[previous][j][1],previous);
                            }

                        if (winnerRow != -1){
                        if (pos == 0){

                                standings[nextLevel][pos][0] = standings[previous][winnerRow][0];
                                standings[nextLevel][pos][1] = standings[previous][winnerRow][1];
                                standings[nextLevel][pos][2] = standings[previous][winnerRow][2];
                                standings[nextLevel][pos][3] = standings[previous][winnerRow][3];
                                standings[nextLevel][pos][7] = standings[previous][winnerRow][7];
                                standings[nextLevel][pos][6] = standings[previous][winnerRow][6];
                                standings[nextLevel][pos][4] = standings[previous][winnerRow][4];
                                standings[nextLevel][pos][5] = standings[previous][winnerRow][5];
                        
                    } else {
                                copyRow(previous,winnerRow,pos);
                            }
                    }

                if (loserRow != -1) copyRow(previous,loserRow,pos+1);
                
                pos += 2;
                                
            }

            initFirstSlot(nextLevel);

            currentLevel++;
            
        } else if (previous == 2) {
            final int nextLevel = previous + 1;

                for (int k = 0; k < 2; k++){
                    if (k == 0){
                       copyRow(previous,0,0);

                    } else {
                        int winnerRow = 0;
                    if (fixtureWickets[previous][0][2] == fixtureWickets[previous][0][0]){
                        winnerRow = indexOfTeam(fixtureWickets[previous][0][0],previous);
                    } else {
                        winnerRow = indexOfTeam(fixtureWickets[previous][0][1],previous);
                    }

                    copyRow(previous,winnerRow,1);

                }
            }

            initFirstSlot(nextLevel);

            currentLevel++;
        }

        boolean processed = false;

        for (int i = 0; i < standings[currentLevel].length; i++){
            if (standings[currentLevel][i][0] == userTeam){
                processed = true;
                break;
            }
        }

        if (processed) return 0;
        return 1;
    }

    public void copyRow(int previous,int row,int pos){

        final int nextLevel = previous + 1;

                standings[nextLevel][pos][0] = standings[previous][row][0];
                standings[nextLevel][pos][1] = 0;
                standings[nextLevel][pos][2] = 0;
                standings[nextLevel][pos][3] = 0;
                standings[nextLevel][pos][7] = 0;
                standings[nextLevel][pos][6] = 0;
                standings[nextLevel][pos][4] = 0;
                standings[nextLevel][pos][5] = 0;
            }

            public void initFirstSlot(int level){
                fixtureWickets[level][0][0] = standings[level][SoundTable.stageFixtures[level][0][0]][0];
                fixtureWickets[level][0][1] = standings[level][SoundTable.stageFixtures[level][0][1]][0];
                fixtureWickets[level][0][2] = -1;
                fixtureWickets[level][0][3] = 3;
            }



    public void swapRanking(int first, int second,int group, int column) {
        int saved = knockoutScores[group][second][column];
        knockoutScores[group][second][column] = knockoutScores[group][first][column];
        knockoutScores[group][first][column] = saved;
    }

    public void sortRanking(int level){
        final int groupSize = standings[level].length / SoundTable.stageSizes[level][2];

        knockoutScores = new int[SoundTable.stageSizes[level][2]][groupSize][4];

        int group = 0;
        int place = 0;

            for (int f = 0; f < standings[level].length; f++){
                group = f / groupSize;
                place = f % groupSize;   
                knockoutScores[group][place][0] = f;
                knockoutScores[group][place][1] = standings[level][f][7];
                knockoutScores[group][place][3] = standings[level][f][5];
                knockoutScores[group][place][2] = 0;
             }

        final int l2 = knockoutScores.length;

        for (int l1 = 0; l1 < l2;l1++){
         for (int i = 0; i < knockoutScores[l1].length - 1; i++) {
            for (int i2 = i + 1; i2 < knockoutScores[l1].length; i2++) {
                 if (knockoutScores[l1][i][3] < knockoutScores[l1][i2][3]) {
                swapRanking(i,i2,l1,3);
                swapRanking(i,i2,l1,1);
                swapRanking(i,i2,l1,0);
            } else if (knockoutScores[l1][i][3] == knockoutScores[l1][i2][3]) {
                if (knockoutScores[l1][i][1] < knockoutScores[l1][i2][1]) {
                swapRanking(i,i2,l1,3);
                swapRanking(i,i2,l1,1);
                swapRanking(i,i2,l1,0);
            }
        } 
    } 
}
    }
    }

    public int advanceFromGroups(int current){

            boolean processed = false;
            int topIndex = -1;
            final int nextLevel = current + 1;
                final int teamCount = SoundTable.stageSizes[nextLevel][1];
                int pos = 0;
                boolean oneUsed = true;
                int groupIndex = 0;
                int groupCount = SoundTable.stageSizes[current][2];
                int perGroup = teamCount / groupCount;


            // move the best-ranked entries of each group into the next level
            for (int k = 0; k < teamCount; k += perGroup){
                topIndex = -1;

                for (int kk = 0; kk < perGroup; kk++){
                topIndex = -1;
                for (int r = 0; r < knockoutScores[groupIndex].length; r++){
                    topIndex = knockoutScores[groupIndex][r][0];

                    if (knockoutScores[groupIndex][r][2] == 1) {
                        topIndex = -1;
                        continue;
                    }
                    if (standings[current][topIndex][3] == standings[current][topIndex][1] && oneUsed){
                        knockoutScores[groupIndex][r][2] = 2;
                    } else {
                         knockoutScores[groupIndex][r][2] = 1;
                        break;
                    }
                }

                if (topIndex != -1){
                standings[nextLevel][k + kk][0] = standings[current][topIndex][0];

                    for (int z = 1; z <= 7; z++){
                        standings[nextLevel][k + kk][z] = 0;
                    }
                }

                oneUsed = false;

                for (int r = 0; r < knockoutScores[groupIndex].length; r++){
                    if (knockoutScores[groupIndex][r][2] == 0) {oneUsed=true;break;}
                }

                }

                groupIndex++;
            }

            final int[][] pairs = SoundTable.stageFixtures[nextLevel];
            final int fixtureCount = SoundTable.stageSizes[nextLevel][0];

            for (int p = 0; p < fixtureCount; p++){
                fixtureWickets[nextLevel][p][0] = standings[nextLevel][pairs[p][0]][0];
                fixtureWickets[nextLevel][p][1] = standings[nextLevel][pairs[p][1]][0];
                fixtureWickets[nextLevel][p][2] = -1;
                fixtureWickets[nextLevel][p][3] = 3;
            }

            currentLevel++;
            cursor = 0;

                for (int i = 0; i < standings[currentLevel].length; i++){
            if (standings[currentLevel][i][0] == userTeam){
                processed = true;
                break;
            }
        }

         if (processed) return 0;
         return 1;
    }

    public int pickTarget(int level, int excludedTeam){
        int row;

        if (level == 3){
            if (fixtureWickets[level].length < 2){
                if (fixtureWickets[level][0][3] == 2) return 100;
                return fixtureWickets[level][0][2];
            }

            int best = 0;
            int bestWins = 0;
            int bestRate = 0;

            for (int r = 0; r < standings[level].length; r++){
                if (standings[level][r][2] > bestWins){
                    bestWins = standings[level][r][2];
                    bestRate = standings[level][r][7];
                    best = standings[level][r][0];
                } else if (standings[level][r][7] > bestRate){
                    bestWins = standings[level][r][2];
                    bestRate = standings[level][r][7];
                    best = standings[level][r][0];
                }
            }

            return best;

        } else {
            row = -1;
        
        while(row == -1 || standings[level+1][row][0] == excludedTeam){
            row = randomBetween(0,standings[level+1].length-1);

        }

        return standings[level+1][row][0];
        }

        
    }


    public boolean isSquadComplete(){
        boolean allunlocked = true;

        if (!completedAll){      
            for (int i = 0; i < 15; i++){
                if (userSquad[i][0] == 1000) allunlocked = false;
            }  

            if (allunlocked) {
                completedAll = true;
            }
        }

        return allunlocked;
    }



	String commentary;

	// Gap added to the sprite height to get a list row height.
	public int rowGap = 2;

	public int footerY;

	int[][] savedSlots = new int[4][2];

	public int playerLevel;

	public int levelXp;

	int levelXpGoal;

	/**
	 * Paints the alternate squad list with two stat bars per row.
	 */
	public void drawOpponentSquad() {
		int intX = 15, intY = 25, rowHeight = 16, downMarkerY = 157, upMarkerY = 30;
		screen.drawBackground();
		screen.drawFooterText(getText(139));
		if (mode==0)
			screen.drawTitleBar(getText(93 + opponentTeamIndex));
		if (mode==1 || mode==2){
			if (name!=null && !name.equals("")){
				if (name.length()>8)
					name = name.toUpperCase().substring(0, 8);
				screen.drawTitleBar(name+getText(238));
			}
			else{
				String nameT=commentary;
				if (nameT.length()>8)
					nameT = screen.playerName.toUpperCase().substring(0, 8);	
				screen.drawTitleBar(nameT+getText(238));
			}
		}
		graphics.translate(40, 10);
		screen.fillPanel(12, 20, 210, 186, 150);
		for (int i = 0; i < batterCount; i++){
			int intFrame = 5;
			if (opponentSquad[i][17]==1)
				intFrame = 8;
			if (opponentSquad[i][17]==-1)
				intFrame = 7;
			if (opponentSquad[i][17]==2)
				intFrame = 6;
			frameSprite.paint(graphics, intFrame, intX, intY + (i - scroll) * rowHeight, 0);
			setFont(screen.fontSets[3]);
			drawString(graphics, altSlotNames[i][0] + "", intX + 15, intY + (rowHeight * (i - scroll)) + 1, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(96,145,20);
			graphics.fillRect(downMarkerY, upMarkerY + (i - scroll) * rowHeight,opponentSquad[i][1]*21/100, 4);
			graphics.fillRect(downMarkerY + 32, upMarkerY + (i - scroll) * rowHeight,opponentSquad[i][2]*21/100, 4);
		}
		graphics.translate(-40, -10);
	}

	/**
	 * Paints the current squad list with two stat bars per row.
	 */
	public void drawOwnSquad() {
		int intX = 15, intY = 25, rowHeight = 16, downMarkerY = 157, upMarkerY = 30;
		screen.drawBackground();
		screen.drawFooterText(" "+getText(220));
		if (mode==0 || mode==3)
			screen.drawTitleBar(getText(93 + userTeamIndex));
		if (mode==1){
			if (facebookName!=null && !facebookName.equals("")){
				if (facebookName.length()>8)
					screen.drawTitleBar(facebookName.toUpperCase().substring(0, 8) + getText(238));
				else
					screen.drawTitleBar(facebookName.toUpperCase() + getText(238));
			}
			else{
				String nameT=screen.playerName;
				if (nameT.length()>8)
					nameT = screen.playerName.toUpperCase().substring(0, 8);	
				screen.drawTitleBar(nameT + getText(238));
			}
		}
		graphics.translate(40, 10);
		screen.fillPanel(12, 20, 210, 186, 150);
		for (int i = 0; i < batterCount; i++){
			int intFrame = 5;
			if (userSquad[i][17]==1)
				intFrame = 8;
			if (userSquad[i][17]==-1)
				intFrame = 7;
			if (userSquad[i][17]==2)
				intFrame = 6;
			if (mode==3 && i==screen.selectedRow)
				intFrame = intFrame + 4;
			frameSprite.paint(graphics, intFrame, intX, intY + (i - scroll) * rowHeight, 0);
			setFont(screen.fontSets[3]);
			drawString(graphics, slotNames[i][0] + "", intX + 15, intY + (rowHeight * (i - scroll)) + 1, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(89,148,1);
			graphics.fillRect(downMarkerY,upMarkerY + (i - scroll) * rowHeight, userSquad[i][1]*21/100, 4);
			graphics.fillRect(downMarkerY + 32,upMarkerY + (i - scroll) * rowHeight, userSquad[i][2]*21/100, 4);
		}
		graphics.translate(-40, -10);
	}

	/**
	 * Paints the current team and substitutes with selected-row highlight.
	 */
	public void drawItemList() {
		int spriteIndex, teamX = 44,  reservesX=166, startY2=45, rowCount=11;
		int i;
		screen.drawBackground();
		frameSprite.paint(graphics, 36, 0, 0,0);
		if (facebookName!=null && !facebookName.equals("")){
			if (facebookName.length()>8)
				screen.drawTitleBar(facebookName.toUpperCase().substring(0,8) + getText(238));
			else
				screen.drawTitleBar(facebookName.toUpperCase() + getText(238));
		}
		else{
			String nameT=screen.playerName.toUpperCase();
			if (nameT.length()>8)
				nameT = screen.playerName.toUpperCase().substring(0, 8);
			screen.drawTitleBar(nameT + getText(238));
		}
		int scrollStartY = 45, SCROLL_ENDX = 156;
		int rowHeight=frameSprite.getFrame(25).getHeight(0) + rowGap;
		graphics.setColor(12853253);
		graphics.drawLine(SCROLL_ENDX, scrollStartY - 2, SCROLL_ENDX, screen.getHeight() - 58);
		graphics.setClip(0, scrollStartY, 155 - 1, rowHeight * 11);
		for (i = 0; i < rowCount; i++) {
			spriteIndex=25;
			if (userSquad[i][0]==1000){
			}
			else{
				if (userSquad[i][17]==0)
					spriteIndex = 2;
				else if (userSquad[i][17]==1)
					spriteIndex = 5;
				else if (userSquad[i][17]==-1)
					spriteIndex = 3;
				else if (userSquad[i][17]==2)
					spriteIndex = 4;
			}
			setFont(screen.fontSets[5]);
			frameSprite.paint(graphics, spriteIndex, teamX, startY2 + rowHeight * (i - scroll), 0);
			drawString(graphics, slotNames[i][0] + "", teamX+2, startY2 + rowHeight * (i - scroll) + 2, Graphics.TOP | Graphics.LEFT);
			if (hasList)
				frameSprite.paint(graphics, 6, teamX, startY2 + (rowHeight) * (screen.selectedRow - scroll), 0);
		}
		graphics.setClip(0, 0, screen.getWidth(), screen.getHeight());
		startY2 =startY2+ (rowHeight) * 9 + 10;
		if (hasList){
			screen.buttons[0].update(tickMillis);
			screen.buttons[0].setX(81);
			screen.buttons[0].setY( startY2);
			screen.buttons[0].setTransform(0);
			screen.buttons[0].paint(graphics);
		}
		int startX2 = reservesX;
		startY2 = 45;
		rowCount=4;
		if (hasList)
			rowCount=listCount;
		if (rowCount!=0){
			for (i = 11; i < 11 + rowCount; i++) {
				spriteIndex=25;
				if (userSquad[i][0]==1000){
				}
				else{
					if (userSquad[i][0]==1000){
					}
					else{
						if (userSquad[i][17]==0)
							spriteIndex = 2;
						else if (userSquad[i][17]==1)
							spriteIndex = 5;
						else if (userSquad[i][17]==-1)
							spriteIndex = 3;
						else if (userSquad[i][17]==2)
							spriteIndex = 4;
					}
					setFont(screen.fontSets[5]);
					if (hasList && i==reserveCursor + 11){
						spriteIndex=26;
						setFont(screen.fontSets[6]);
						frameSprite.paint(graphics, 42, startX2, startY2 + (rowHeight) * (i - 11), 0);
					}
					frameSprite.paint(graphics, spriteIndex,startX2, startY2 + (rowHeight) * (i - 11), 0);
					if (hasList && cursorMode==1 && i==reserveCursor + 11)
						frameSprite.paint(graphics, 42, startX2, startY2 + (rowHeight) * (i - 11), 0);
					drawString(graphics, playerNames[userSquad[i][0]][1] + "", startX2 + 12, startY2 + (rowHeight) * (i - 11) + 2, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
		else{
			frameSprite.paint(graphics,2, startX2, startY2, 0);
			setFont(screen.fontSets[5]);
			drawString(graphics, getText(254) + "", startX2 + 2, startY2 + 2, Graphics.TOP | Graphics.LEFT);
		}
		if (!hasList){
			blinkTick++;
			if (blinkTick > 100)
				blinkTick=0;
			if ((blinkTick >> 2) % 2 == 0) {
				if (screen.fromLogin)
					drawString(graphics, getText(259) + "", screen.getWidth() >> 1, screen.getHeight() - 15, Graphics.TOP | Graphics.HCENTER);
				else
					drawString(graphics, getText(219) + "", screen.getWidth() >> 1, screen.getHeight() - 15, Graphics.TOP | Graphics.HCENTER);
			}
		}
		else{
			if (!screen.fromLogin)
				drawString(graphics, getText(644), screen.getWidth() >> 1, screen.getHeight() - 15, Graphics.TOP | Graphics.HCENTER);			
		}
		graphics.setClip(0, 0, screen.getWidth(), screen.getHeight());
	}

	/**
	 * Reorders the four substitute slots so those in the given state come first
	 * and the rest move to the end; listCount becomes the number kept in front.
	 */
	public void compactSlots(int group){
		int movedBack=0;
		for (int i = 0; i < 4; i++){
			savedSlots[i][0]=userSquad[i + 11][0]; 
			savedSlots[i][1]=userSquad[i + 11][17];
		}                        
		for (int j = 0; j < 4; j++) {
			if (savedSlots[j][1]!=group){
				userSquad[14 - movedBack][0] =savedSlots[j][0];
				userSquad[14 - movedBack][17] =savedSlots[j][1];
				slotNames[14 - movedBack][0] =playerNames[savedSlots[j][0]][1];
				movedBack++;
			}
			else{
				userSquad[11 + j - movedBack][0] =savedSlots[j][0];
				userSquad[11 + j - movedBack][17] =savedSlots[j][1];
				slotNames[11 + j - movedBack][0] =playerNames[savedSlots[j][0]][1];
			}
		}       
		listCount=savedSlots.length - movedBack;
	}

	/**
	 * Paints the squad list beside the paged item table of the current group.
	 */
	public void drawTabbedList() {
		screen.drawBackground();
		int intX = 40;
		int spriteIndex;
		frameSprite.paint(graphics, 0, intX, 0,0);
		if (!screen.fromLogin)
			screen.drawTitleBar(getText(196));
		else
			screen.drawTitleBar(getText(256));
		frameSprite.paint(graphics, 1, intX + 112, 33 + 1, 0);
		setFont(screen.fontSets[5]);
		if (groupKind != 3) {
			drawString(graphics,  getText(198 + groupKind +1) + "", intX + 112 +2, 37, Graphics.TOP | Graphics.LEFT);

		} else {
			// The combined group picks its label from the page's position among the group page counts.
			String strStage = getText(198);
			if (pageIndex < (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0)))
				strStage =  getText(199);
			else if (pageIndex >= (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0))
					&& (pageIndex < (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0)) +  (screen.keeperCount / 8 + ((screen.keeperCount % 8 != 0) ? 1 : 0))))
				strStage =  getText(198);
			else if (pageIndex >= (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0)) + (screen.keeperCount / 8 + ((screen.keeperCount % 8 != 0) ? 1 : 0))
					&& (pageIndex <  (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0)) +  (screen.keeperCount / 8 + ((screen.keeperCount % 8 != 0) ? 1 : 0)) + (screen.allRounderCount / 8 + ((screen.allRounderCount % 8 != 0) ? 1 : 0))))
				strStage =  getText(201);
			else if (pageIndex >= (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0)) + (screen.keeperCount / 8 + ((screen.keeperCount % 8 != 0) ? 1 : 0)) + (screen.allRounderCount / 8 + ((screen.allRounderCount % 8 != 0) ? 1 : 0)))
				strStage =  getText(200);
			drawString(graphics,  strStage + "", 153 + 1, 37, Graphics.TOP | Graphics.LEFT);
		}
		// list 1
		final int SCROLL_START_Y = 36 + 15, startY2 = 51, rowSize = 9;
		final int SCROLL_ENDX = intX + 104;
		int rowHeight=frameSprite.getFrame(25).getHeight(0) + rowGap;
		graphics.setColor(12853253);
		graphics.drawLine(SCROLL_ENDX, 43, SCROLL_ENDX, screen.getHeight() - 34 - 24);
		graphics.setClip(intX, SCROLL_START_Y, 143, rowHeight * rowSize);
		for (int i = 0; i < 15; i++) {
			spriteIndex=25;
			if (userSquad[i][0]==1000){
			}
			else{
				if (userSquad[i][17]==0)
					spriteIndex = 2;
				else if (userSquad[i][17]==1)
					spriteIndex = 5;
				else if (userSquad[i][17]==-1)
					spriteIndex = 3;
				else if (userSquad[i][17]==2)
					spriteIndex = 4;
			}
			setFont(screen.fontSets[5]);
			if (i==screen.selectedRow){
				setFont(screen.fontSets[6]);
			}
			frameSprite.paint(graphics, spriteIndex, intX + 2, startY2 + rowHeight * (i - scroll), 0);
			drawString(graphics, slotNames[i][0] + "",intX + 2+2, startY2 + rowHeight * (i - scroll) + 2, Graphics.TOP | Graphics.LEFT);
			frameSprite.paint(graphics, 6, intX + 2, startY2 + (rowHeight) * (screen.selectedRow - scroll), 0);
		}
		graphics.setClip(0, 0, 320, 240);
		final int listEndY = startY2 + (rowHeight) * rowSize + 2;
		screen.buttons[0].update(tickMillis);
		screen.buttons[0].setX(85);
		screen.buttons[0].setY(listEndY);
		screen.buttons[0].setTransform(0);
		screen.buttons[0].paint(graphics);
		if (!screen.fromLogin)
			screen.drawTitleBar(getText(196));
		else
			screen.drawTitleBar(getText(256));
		// second list
		final int startX2 = intX + 106;
		final int startY22 = 66;
		footerY = startY22 + (rowHeight) * (8) + 2;
		screen.buttons[1].update(tickMillis);
		screen.buttons[1].setX(177);
		screen.buttons[1].setY(footerY);
		screen.buttons[1].setTransform(0);
		screen.buttons[1].paint(graphics);
		int intSpriteIndex2;
		for (int i = 0; i <lastRowSpan(groupKind); i++) {
			intSpriteIndex2 = 7;
			if (groupKind==0)
				intSpriteIndex2 = 7;
			if (groupKind==1)
				intSpriteIndex2 = 13;
			if (groupKind==-1)
				intSpriteIndex2 = 9;
			if (groupKind==2)
				intSpriteIndex2 = 11;
			if (groupKind==3){
				if (pageIndex < (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0))) 
					intSpriteIndex2= 7; 
				else if (pageIndex >= (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0))
						&& (pageIndex < (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0)) + (screen.keeperCount / 8 + ((screen.keeperCount % 8 != 0) ? 1 : 0))))
					intSpriteIndex2= 9;
				else if (pageIndex >= (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0)) + (screen.keeperCount / 8 + ((screen.keeperCount % 8 != 0) ? 1 : 0))
						&& (pageIndex < (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0)) +  (screen.keeperCount / 8 + ((screen.keeperCount % 8 != 0) ? 1 : 0)) + (screen.allRounderCount / 8 + ((screen.allRounderCount % 8 != 0) ? 1 : 0))))
					intSpriteIndex2= 11;
				else if (pageIndex >= (screen.batsmanCount / 8 + ((screen.batsmanCount % 8 != 0) ? 1 : 0)) + (screen.keeperCount / 8 + ((screen.keeperCount % 8 != 0) ? 1 : 0)) + (screen.allRounderCount / 8 + ((screen.allRounderCount % 8 != 0) ? 1 : 0)))
					intSpriteIndex2= 13;
			}
			frameSprite.paint(graphics, intSpriteIndex2, intX + 106, startY22 + (rowHeight) * i, 0);
		}
		if (cursorMode==1){
			frameSprite.paint(graphics, 15, startX2, startY22 + (rowHeight) * (screen.pageOffset), 0);
			frameSprite.paint(graphics, 41, startX2, startY22 + (rowHeight) * (screen.pageOffset), 0);
		}   
		int rowCount;
		String[][] table;
		rowCount=screen.batsmanCount;
		if (groupKind==1)
			rowCount=screen.bowlerCount;
		else if (groupKind==-1)
			rowCount=screen.keeperCount;
		else if (groupKind==2)
			rowCount=screen.allRounderCount;
		else if(groupKind==3)
			rowCount=screen.totalRows;
		int index;
		for (index=pageIndex*8; index < rowCount; index++) {
			setFont(screen.fontSets[5]);
			if (index <=  pageIndex * 8 + 8 - 1) {
				table = getItemTable(groupKind);
				if (table[index][1]!=null)
					drawString(graphics, table[index][1] + "",startX2 + 7,startY22 + (rowHeight) * (index - pageIndex * 8) + 2, Graphics.TOP | Graphics.LEFT);
				if (table[index][0]!=null){
					int result=itemStats[Integer.parseInt(table[index][0])][1]*46/100;
					if (itemStats[Integer.parseInt(table[index][0])][17]==1)
						result=itemStats[Integer.parseInt(table[index][0])][2]*46/100;
					else if (itemStats[Integer.parseInt(table[index][0])][17]==3)
						result=((itemStats[Integer.parseInt(table[index][0])][1]+itemStats[Integer.parseInt(table[index][0])][2]+itemStats[Integer.parseInt(table[index][0])][3]) / 3)*46/100;
					graphics.setColor(52377);
					graphics.fillRect(230, 68 + (rowHeight) * (index - pageIndex * 8), result, 9);
				}
			}
		}
		if (isSquadComplete()){
			setFont(screen.fontSets[6]);
			blinkTick++;
			if (blinkTick > 100)
				blinkTick=0;
			if ((blinkTick >> 2) % 2 == 0) { 
				drawString(graphics, getText(217) + "", screen.getWidth() >> 1, screen.getHeight() - 15, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	/**
	 * Returns the table used by the given item group.
	 */
	public String[][] getItemTable(int group){
		String[][] table = null;
		if (group==0){
			table = screen.batsmanRoster;
		}
		if (group==1){
			table = screen.bowlerRoster;
		}
		if (group==2){
			table = screen.allRounderRoster;
		}
		if (group==-1){
			table = screen.keeperRoster;
		}
		if (group==3){
			table = screen.pagedRoster;
		}
		return table;
	}

	/**
	 * Paints the result screen with team logo, title and continue button.
	 */
	public void drawCountryChoice() {
		screen.drawBackground();
		screen.teamLogos.paint(graphics, userTeam, screen.getWidth() >> 1, 70, 0);
		frameSprite.paint(graphics,46, screen.getWidth() >> 1, 138, 0);
		screen.drawTitleBar(getText(136) + "");
		screen.drawFooterText(getText(520) + "");
		drawString(graphics, getText(178 + userTeam) + "", screen.getWidth() >> 1, 149, Graphics.TOP | Graphics.HCENTER);
		screen.buttons[4].update(tickMillis);
		screen.buttons[4].setX(0);
		screen.buttons[4].setY(90);
		screen.buttons[4].setTransform(0);
		screen.buttons[4].paint(graphics);
	}

	/**
	 * Paints the side view with the shared graphics context.
	 */
	public void paintBody() {
		paintUmpire(graphics);
	}

	/**
	 * A ScoreBoard To Display Both Computer And Opponent Scores
	 */
	public void drawScoreboard(){
		screen.drawBackground();
		frameSprite.paint(graphics, 34, 0, 0, 0);
		if (backdropImage != null)
			graphics.drawImage(backdropImage, 66, 31, Graphics.TOP | Graphics.LEFT);
		else
			graphics.drawImage(resources.placeholder, 66 , 31, Graphics.TOP | Graphics.LEFT);
		if (avatarImage != null)
			graphics.drawImage(avatarImage, 197 , 31, Graphics.TOP | Graphics.LEFT);
		else
			graphics.drawImage(resources.placeholder, 197 , 31, Graphics.TOP | Graphics.LEFT);
		String t2=opponentName;
		if (t2.length()>10)
			t2=t2.substring(0,10);
		String t3=facebookName;
		if (t3.length()>10)
			t3=t3.substring(0,10);
		setFont(screen.fontSets[8]);
		drawString(graphics, t2 + "", 197, 97, Graphics.TOP | Graphics.LEFT);
		drawString(graphics, t3 + "", 63, 97, Graphics.TOP | Graphics.LEFT);
		setFont(screen.fontSets[8]);
		drawString(graphics, playerLevel + "", 139, 31, Graphics.TOP | Graphics.HCENTER);
		drawString(graphics,opponentLevel+ "", 268, 31, Graphics.TOP | Graphics.HCENTER);
		graphics.setColor(89,148,1);
		graphics.fillRect(68, 113, levelXp*59/levelXpGoal, 12);
		graphics.fillRect(199, 113, currentOvers*59/maxOvers, 12);
		setFont(screen.fontSets[7]);
		if (active)
			screen.drawWrappedText(getText(601)+chaseTarget+getText(602), screen.getWidth() >> 1, (screen.getWidth()-50), 2, (screen.getHeight() >> 1) + 62, Graphics.TOP | Graphics.HCENTER, 7);
		else
			screen.drawWrappedText(getText(603), screen.getWidth() >> 1, (screen.getWidth()-50), 2, (screen.getHeight() >> 1) + 62, Graphics.TOP | Graphics.HCENTER, 7);
	}

	/**
	 * Paints a framed notice that wraps the stored name text.
	 */
	public void drawNotice(){
		screen.drawBackground();
		screen.drawRoundPanel((screen.getWidth()>>1) - ((screen.getWidth()>>1)-10), (screen.getHeight()>>1) - 70,  screen.getWidth() - 20, 140, 150, 10);
		screen.drawWrappedText(getText(605)+opponentName+getText(606), screen.getWidth()>>1, screen.getWidth() - 40, 10, 120, Graphics.TOP | Graphics.HCENTER, 7);
	}


	Image menuImg;
	String dots = ".....";
	int animDotCounter;
	public byte tickCounter;
	int userFieldX = 89;
	int userLabelY = 59;
	int userFieldWidth = 140;
	int userFieldHeight = 30;
	int passwordFieldX = userFieldX;
	int passwordLabelY = 125;
	int passwordFieldWidth = 140;
	int passwordFieldHeight = 30;
	int revealTimer;
	int previousPhase = -1;
	int current_phase = -1;
	int menuFocus = -1;
	public int score;
	String[][] friendsTabRows;
	String[][] allPlayersTabRows;
	String[] friendsTabOwnRow;
	String[] allPlayersTabOwnRow;
	int friendsTabCount;
	int allPlayersTabCount;

	public void drawScreen(Graphics graphics) {
		this.graphics = graphics;
		if(getScreenHeight()>=320)
		{
			screen.SCREEN = 89;
		}
		switch (screen.SCREEN) {
			case 0:
				screen.paintScreen0();
				break;

			case 1:
				screen.paintScreen1();
				break;

			case 2:
				screen.paintScreen2();
				break;

			case 3:
				screen.paintScreen3();
				break;

			case 4:
				screen.paintScreen4();
				break;

			case 5:
				screen.paintScreen5();
				break;

			case 8:
				drawItemList();
				break;

			case 9:
				drawOpponentSquad();
				break;

			case 10:
				screen.paintScreen10();
				break;

			case 11:
				screen.paintScreen11();
				break;

			case 12:
				paintMatchLoading();
				break;

			case 13:
			case 21:
				paintScreen(graphics);
				drawMessage(graphics);
				break;

			case 14:
				screen.paintScreen14();
				break;

			case 15:
				drawBatsmenCards();
				break;

			case 16:
				drawBowlerChoice();
				break;

			case 19:
				drawTabbedList();
				break;

			case 20:
				screen.paintScreen20();
				break;

			case 22:
				drawPlayerCard();
				break;

			case 23:
				drawCompareStats();
				break;

			case 24:
				screen.paintScreen24();
				break;

			case 25:
				screen.paintScreen25();
				break;

			case 26:
				drawOwnSquad();
				break;

			case 27:
				screen.paintScreen27();
				break;

			case 28:
				screen.paintScreen28();
				break;

			case 29:
				screen.paintScreen29();
				break;

			case 30:
				screen.paintScreen30();
				break;

			case 31:
				drawCountryChoice();
				break;

			case 33:
				screen.paintScreen33();
				break;

			case 35:
				paintDeliveryOutcome();
				break;

			case 36:
			case 58:
				screen.paintScreen36();
				break;

			case 38:
				screen.paintScreen38();
				break;

			case 39:
				drawScorecard();
				break;

			case 40:
				screen.paintScreen40();
				break;

			case 41:
				screen.paintScreen41();
				break;

			case 42:
				screen.paintScreen42();
				break;

			case 43:
				paintSentChallenges();
				break;

			case 45:
				drawPhase(graphics);
				break;

			case 46:
				drawNameEntry(graphics);
				break;

			case 48:
				paintTable();
				break;

			case 49:
				screen.paintScreen49();
				break;

			case 51:
				screen.paintScreen51();
				break;

			case 54:
				screen.paintScreen54();
				break;

			case 55:
				paintSchedule();
				break;

			case 59:
				screen.paintScreen59();
				break;

			case 60:
				screen.paintScreen60();
				break;

			case 62:
				drawScreen();
				break;

			case 63:
				paintProfile();
				break;

			case 65:
				paintFriends();
				break;

			case 66:
				drawScoreboard();
				break;

			case 67:
				drawLeaderboard();
				break;

			case 69:
				paintMatchSummary();
				break;

			case 70:
				paintLeagueRankings();
				break;

			case 71:
				screen.paintScreen71();
				break;

			case 72:
				drawNotice();
				break;

			case 73:
				screen.paintScreen73();
				break;

			case 74:
				screen.paintScreen74();
				break;

			case 75:
				screen.paintScreen75();
				break;

			case 76:
				screen.paintScreen76();
				break;

			case 77:
				screen.paintScreen77();
				break;

			case 78:
				screen.paintScreen78();
				break;

			case 79:
				drawBowlerCard();
				break;

			case 80:
				screen.paintScreen80();
				break;

			case 81:
				screen.paintScreen81();
				break;

			case 82:
				screen.paintScreen82();
				break;

			case 83:
				screen.paintScreen83();
				break;

			case 84:
				screen.paintScreen84();
				break;

			case 85:
				screen.paintScreen85();
				break;

			case 86:
				drawRecordTable();
				break;

			case 87:
				screen.paintScreen87();
				break;

			case 88:
				screen.paintScreen88();
				break;

			case 89:
				graphics.setColor(0x000000);
				graphics.fillRect(0,0,getScreenWidth(),getScreenHeight());
				screen.drawWrappedText(getText(63)+"", getScreenWidth()>>1, getScreenWidth()-20, 2, getScreenHeight()>>1, 17, 7);
				break;
			case 90:
				drawStatusMessage();
				break;
			case 91:
				drawResultDialog();
				break;
			case 92:
				drawNoticeDialog();
				break;
			case 93:
				drawScorecard();
				break;
			default:
				break;
		}

		// soft key icons at the bottom corners
		if (screen.leftSoftKey != -1) {
			screen.softKeyIcons[screen.leftSoftKey].draw(graphics, 1, screen.getHeight() - 2, 0);
		}
		if (screen.rightSoftKey != -1) {
			screen.softKeyIcons[screen.rightSoftKey].draw(graphics, screen.getWidth() - 34,
					screen.getHeight() - 2, 0);
		}
	}

	public void drawLeaderboard() {
		screen.drawBackground();
		screen.drawFooterText(getText(800));
		frameSprite.paint(graphics,37,0,0,0);
		tickCounter++;
		if (tickCounter>100)
		{
			tickCounter = 0;
		}
		int y = 2;
		if (screen.selectedRow == 1)
		{
			y = 26;
		}
		// blinking tab marker
		if((tickCounter>>2)%2==0)
		{
			frameSprite.paint(graphics,32,0,y,0);
		}

		drawString(graphics, getText(0xe8) + "", screen.getWidth() >> 1, 7,
				Graphics.TOP | Graphics.HCENTER);
		drawString(graphics, getText(0xe9) + "", screen.getWidth() >> 1, 30,
				Graphics.TOP | Graphics.HCENTER);

		// table frame
		graphics.translate(40,-10);
		graphics.setColor(0xffffff);
		graphics.drawRoundRect(10,75,220,141,20,20);
		graphics.drawLine(10,95,230,95);
		graphics.drawLine(10,97,230,97);

		graphics.drawLine(63,75,63,216);
		graphics.drawLine(152,75,152,216);
		int len = friendsTabCount;
		if (screen.selectedRow == 0)
		{
			len = friendsTabCount;
		}
		else
		len = allPlayersTabCount;
		for(int i=0;i<len;i++) {
			graphics.setColor(0xffffff);
			graphics.drawLine(10,97+17*(i+1),230,97+17*(i+1));
		}

		// column headers
		setFont(screen.fontSets[7]);
		drawString(graphics, getText(0x248), 20, 80, Graphics.TOP | Graphics.LEFT);
		drawString(graphics, getText(0x134), 75, 80, Graphics.TOP | Graphics.LEFT);
		drawString(graphics, getText(0x249), 165, 80, Graphics.TOP | Graphics.LEFT);
		setFont(screen.fontSets[5]);

		for(int i=0;i<len;i++) {
			for(int j=0;j<3;j++){
				int x = 25;
				if (j == 0)
				{
					x = 25;
				}
				else if (j == 1)
				{
					x = 75;
				}
				else
					x = 165;
				if (screen.selectedRow == 0)
				{
					if (friendsTabRows[i][1].length()>12)
					{
						friendsTabRows[i][1] = friendsTabRows[i][1].substring(0,11);
					}
					// highlight the row matching the own entry
					if (friendsTabOwnRow[0].equals(friendsTabRows[i][1]))
					{
						setFont(screen.fontSets[7]);
						drawString(graphics, friendsTabRows[i][j], x,
								101+i*17-2, Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						setFont(screen.fontSets[5]);
						drawString(graphics, friendsTabRows[i][j], x,
								101+i*17, Graphics.TOP | Graphics.LEFT);
					}
				}
				else
				{
					if (allPlayersTabRows[i][1].length()>12)
					{
						allPlayersTabRows[i][1] = allPlayersTabRows[i][1].substring(0,11);
					}
					if (allPlayersTabRows[i][0].equals(allPlayersTabOwnRow[0]))
					{
						setFont(screen.fontSets[7]);
						drawString(graphics, allPlayersTabRows[i][j], x,
								101+i*17-2, Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						setFont(screen.fontSets[5]);
						drawString(graphics, allPlayersTabRows[i][j], x,
								101+i*17, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}

		// own entry below the list
		if (screen.selectedRow == 0)
		{
			for(int i=0;i<3;i++){
				int x = 25;
				if (i == 0)
				{
					x = 25;
				}
				else if (i == 1)
				{
					x = 75;
				}
				else
					x = 165;
				if (friendsTabOwnRow[1].length()>12)
				{
					friendsTabOwnRow[1] = friendsTabOwnRow[1].substring(0,11);
				}

				setFont(screen.fontSets[7]);
				if (i == 0)
				{
					drawString(graphics, friendsTabOwnRow[i], x,
							101+len*17-2, Graphics.TOP | Graphics.LEFT);
				}
				else
				drawString(graphics, friendsTabOwnRow[i], x,
						101+len*17-2, Graphics.TOP | Graphics.LEFT);
			}
		}
		else
		{
			for(int i=0;i<3;i++){
				int x = 25;
				if (i == 0)
				{
					x = 25;
				}
				else if (i == 1)
				{
					x = 75;
				}
				else
					x = 165;
				if (allPlayersTabOwnRow[1].length()>12)
				{
					allPlayersTabOwnRow[1] = allPlayersTabOwnRow[1].substring(0,11);
				}
				setFont(screen.fontSets[7]);
				drawString(graphics, allPlayersTabOwnRow[i], x,
						101+len*17-2, Graphics.TOP | Graphics.LEFT);
			}
		}
		graphics.translate(-40,10);
	}

	public void drawNameEntry(Graphics graphics) {
		screen.drawBackground();
		if (loginState == 1 && screen.previousScreen == 45)
		{
			screen.drawTitleBar(getText(0x124)+"");
		}else if (loginState == 5)
		{
			screen.drawTitleBar(getText(0x122)+"");
		}
		graphics.translate(0,-15);
		screen.fillPanel((screen.getWidth()>>1)-((screen.getWidth()>>1)-10),(screen.getHeight()>>1)-70,screen.getWidth()-20,160,150);
		if(compactMode && !challengeSent)
		{
			screen.drawWrappedText(" " + getText(0x237), screen.getWidth() >> 1, screen.getWidth() - 20,
					2, 100, 17, 7);
			screen.drawTitleBar(getText(0x227)+"");
		}
		else if(challengeSent && !compactMode)
		{
			screen.drawWrappedText(" " + getText(0x238), screen.getWidth() >> 1, screen.getWidth() - 20,
					2, 100, 17, 7);
			screen.drawTitleBar(getText(0x228)+"");
		}
		setFont(screen.fontSets[7]);

		if (loginState == 5)
		{
			screen.drawWrappedText(" " + getText(0x133), screen.getWidth() >> 1, screen.getWidth() - 20,
					2, 65, 17, 7);
		}
		if ((screen.previousScreen == 45
				|| screen.previousScreen == 58)
				&& loginState == 1) {
			setFont(screen.fontSets[7]);
			drawString(graphics, getText(0x12d), screen.getWidth() >> 1, userLabelY, Graphics.TOP | Graphics.HCENTER);
			drawString(graphics, getText(0x12e), screen.getWidth() >> 1, passwordLabelY, Graphics.TOP | Graphics.HCENTER);
		}
		// frames around the two input fields, the active one in green
		if (screen.previousScreen == 45
				|| screen.previousScreen == 58) {
			if (inputField == 0) {
				graphics.setColor(0, 255, 0);
				graphics.drawRect(userFieldX, userLabelY + 20, userFieldWidth, userFieldHeight);
				if (loginState == 1) {
					graphics.setColor(0, 255, 255);
					graphics.drawRect(passwordFieldX, passwordLabelY + 20, passwordFieldWidth, passwordFieldHeight);
				}
			} else {
				graphics.setColor(0, 255, 255);
				graphics.drawRect(userFieldX, userLabelY + 20, userFieldWidth, userFieldHeight);
				if (loginState == 1) {
					graphics.setColor(0, 255, 0);
					graphics.drawRect(passwordFieldX, passwordLabelY + 20, passwordFieldWidth, passwordFieldHeight);
				}
			}
		}

		int space = 20;
		int mid = 0;
		int gap = 11;
		if (screen.previousScreen == 45
				|| screen.previousScreen == 58) {
			space = 80;
		}

		int nameY = (screen.getHeight()>>1) + 80 - space +45 - 8;

		if(screen.entryWarningTimer > 0) {

			setFont(screen.fontSets[7]);
			screen.entryWarningTimer--;
			setFont(screen.fontSets[7]);


			if (screen.previousScreen == 45 && loginState == 5) {
				drawTitleBar(graphics,getText(0x39),163);
				drawString(graphics,"" + getText(0x126)+"", screen.getWidth() >> 1, 165,
						Graphics.TOP | Graphics.HCENTER);
			} else if (screen.previousScreen == 45 && loginState == 1) {
				drawTitleBar(graphics,getText(0x39),213);
				drawString(graphics,"" + getText(0x128)+"", screen.getWidth() >> 1, 215,
						Graphics.TOP | Graphics.HCENTER);
			} else {
				drawTitleBar(graphics,getText(0x39),213);
				drawString(graphics,"" + getText(0x39) + "", screen.getWidth() >> 1, 215,
						Graphics.TOP | Graphics.HCENTER);
			}
			screen.forgetKeys(10);
		}
		graphics.translate(6,0);
		// masked input line
		if ((screen.previousScreen == 45
				|| screen.previousScreen == 58)
				&& loginState == 1) {
			for (int i = screen.passwordBuffer.length() - 10; i < screen.passwordBuffer.length(); i++) {
				if (revealTimer > 0) {
					revealTimer--;
				}
				if (inputField == 1) {
					mid = screen.entryCursor;
				} else {
					mid = screen.passwordBuffer.toString().indexOf("-");
					if (mid == -1) {
						mid = screen.passwordBuffer.length() - 1;
					}
				}
				int starX = (screen.getWidth() >> 1) + 100 + (i - screen.passwordBuffer.length() - 10) * gap + 55 + gap;
				if (i < mid) {
					if (revealTimer == 0) {
						setFont(screen.fontSets[7]);
						drawString(graphics, "*", starX, nameY, Graphics.TOP | Graphics.HCENTER);
					} else {
						setFont(screen.fontSets[7]);
						String star = i == mid - 1
								? screen.passwordBuffer.toString().charAt(i) + "" : "*";
						drawString(graphics, star, starX, nameY, Graphics.TOP | Graphics.HCENTER);
					}
				} else if (i == mid) {
					//NOP
				} else {
					setFont(screen.fontSets[7]);
					drawString(graphics, screen.passwordBuffer.charAt(i) + "", (screen.getWidth() >> 1) + 100 + (i - screen.passwordBuffer.length() - 10) * gap + 55 + gap, nameY, Graphics.TOP | Graphics.HCENTER);
				}
				if ((screen.cursorBlinkTimer & 0x4) == 0 || inputField == 0) {
					setFont(screen.fontSets[7]);
					drawString(graphics, screen.passwordBuffer.charAt(mid) + "", (screen.getWidth() >> 1) + (mid - screen.passwordBuffer.length() - 10) * gap + 100 + 55 + gap,
							nameY,
							Graphics.TOP | Graphics.HCENTER);
				}
			}
		}

		// character picker row
		int pickerY = (screen.getHeight()>>1) - space + 45 + 2;
		int letterSize = 7;
		if(screen.previousScreen == 45
				|| screen.previousScreen == 58
				|| screen.previousScreen == 65
				|| screen.previousScreen == 55) {
			letterSize = 10;
		}

		int firstLetter = 0;
		if(screen.entryCursor + 1 <= letterSize)
		{
			firstLetter = 0;
		}else if(screen.entryCursor+1 <= screen.nameBuffer.length() - letterSize)
		{
			firstLetter = (screen.entryCursor / letterSize) * letterSize;
		}else
		{
			firstLetter = screen.nameBuffer.length() - letterSize;
		}

		for(int i=firstLetter;i<firstLetter + letterSize;i++) {

			if (inputField == 1) {
				setFont(screen.fontSets[7]);
				drawString(graphics, screen.nameBuffer.charAt(i) + "", (screen.getWidth() >> 1) + (i - firstLetter - letterSize/2)*gap, pickerY, Graphics.TOP | Graphics.HCENTER);
			} else {
				if (i != screen.entryCursor) {
					setFont(screen.fontSets[7]);
					drawString(graphics, screen.nameBuffer.charAt(i) + "", (screen.getWidth() >> 1) + (i - firstLetter - letterSize/2)*gap, pickerY, Graphics.TOP | Graphics.HCENTER);
				}
				if ((screen.cursorBlinkTimer & 0x4) == 0)
				{
						setFont(screen.fontSets[7]);
						drawString(graphics, screen.nameBuffer.charAt(screen.entryCursor) + "", (screen.getWidth() >> 1) + ((screen.entryCursor - firstLetter - letterSize/2)*gap), pickerY,Graphics.TOP | Graphics.HCENTER);
				}
			}
		}
		graphics.translate(-6,0);
		graphics.translate(0,15);
	}



	public void drawTitleBar(Graphics graphics, String title, int y) {
		stringWidth(title);
		graphics.setColor(0);
		graphics.fillRect((screen.getWidth() >> 1) - (screen.getWidth() >> 1) - 5, y,
				screen.getWidth() + 10, textHeight() + 3);
	}

	public void drawPhase(Graphics graphics) {
		screen.drawBackground();
		switch (loginState) {
			case 0:
				screen.setSoftKeys(3);
				screen.drawChoiceMenu(graphics, 0x120, 0x121, 20, screen.selectedRow, screen.SCREEN);
				screen.drawWrappedText(getText(0x132), screen.getWidth() >> 1, screen.getWidth() - 20,
						5, (screen.getHeight() >> 1) + 45, 17, 7);
				break;
			case 2:
				screen.drawBackground();
				screen.setSoftKeys(4);
				screen.fillPanel((screen.getWidth()>>1)-((screen.getWidth()>>1)-10),(screen.getHeight()>>1)-90,screen.getWidth()-20,167,150);
				screen.drawWrappedText(getText(0x12b),
						screen.getWidth() >> 1, screen.getWidth() - 30, 5, (screen.getHeight()>>1) -10, 17, 7);
				break;
			case 3:
				screen.drawBackground();
				screen.setSoftKeys(1);
				screen.fillPanel((screen.getWidth()>>1)-((screen.getWidth()>>1)-10),(screen.getHeight()>>1)-90,screen.getWidth()-20,167,150);
				screen.drawWrappedText(getText(0x12c), screen.getWidth() >> 1, screen.getWidth() - 20,
						5, screen.getHeight() >> 1, 17, 7);
				break;
			case 4:
				screen.drawBackground();
				screen.fillPanel((screen.getWidth()>>1)-((screen.getWidth()>>1)-10),(screen.getHeight()>>1)-90,screen.getWidth()-20,167,150);
				if(screen.connectTimer-- > 0)
				{
					// waiting animation while the request is pending
					screen.leftSoftKey = -1;
					screen.rightSoftKey = -1;
					widgets[3].update(tickMillis);
					widgets[3].setX(screen.getWidth()>>1);
					widgets[3].setY((screen.getHeight()>>1) - 30);
					widgets[3].setTransform(0);

					widgets[3].paint(graphics);
					setFont(screen.fontSets[7]);
					drawString(graphics, getText(0xc5), screen.getWidth() >> 1,
							(screen.getHeight()>>1) + 50, Graphics.TOP | Graphics.HCENTER);
					drawString(graphics, new StringBuffer().append(dots.substring(0,
								+ (animDotCounter / 10))) + "",
							(screen.getWidth() >> 1) + (stringWidth(getText(0xc5)) >> 1),
							(screen.getHeight()>>1) + 50, Graphics.TOP | Graphics.LEFT);

					animDotCounter++;
					if(animDotCounter > (dots.length()-1)*10)
					{
						animDotCounter = 0;
					}
				}
				else
				{
					screen.setSoftKeys(4);
					screen.drawWrappedText(getText(0x130), screen.getWidth() >> 1, screen.getWidth() - 20,
							2, screen.getHeight() >> 1, 17, 7);
					if (screen.isKeyCode27() || screen.isKeyCode29())
					{
						screen.SCREEN = 45;
						loginState = 0;
						screen.menuRowCount = 2;
						screen.selectedRow = 0;
						screen.previousScreen = 45;
						ballCounter = 45;
						screen.forgetKeys(531);
					}
				}
				break;
			case 6:
				screen.drawBackground();
				screen.fillPanel((screen.getWidth()>>1)-((screen.getWidth()>>1)-10),(screen.getHeight()>>1)-90,screen.getWidth()-20,160,150);
				screen.setSoftKeys(3);
				screen.drawWrappedText(getText(0x12a), screen.getWidth() >> 1, screen.getWidth() - 20,
						3, screen.getHeight() >> 1, 17, 7);
				break;
			case 7:
				screen.drawBackground();
				screen.fillPanel((screen.getWidth()>>1)-((screen.getWidth()>>1)-10),(screen.getHeight()>>1)-90,screen.getWidth()-20,167,150);
				screen.drawWrappedText(getText(0x129) + screen.playerName + "^"
								+ "Password : " + screen.accountPassword,
						screen.getWidth() >> 1, screen.getWidth() - 20, 5,
						(screen.getHeight()>>1) - 20, 17, 7);
				screen.setSoftKeys(3);
				break;
			case 8:
				screen.drawBackground();
				screen.fillPanel((screen.getWidth()>>1)-((screen.getWidth()>>1)-10),(screen.getHeight()>>1)-90,screen.getWidth()-20,167,150);
				screen.setSoftKeys(3);
				screen.drawWrappedText(getText(0x127), screen.getWidth() >> 1, screen.getWidth() - 20,
						3, screen.getHeight() >> 1, 17, 7);
				break;
			case 9:
				screen.drawBackground();
				screen.fillPanel((screen.getWidth()>>1)-((screen.getWidth()>>1)-10),(screen.getHeight()>>1)-100,screen.getWidth()-20,167,150);
				screen.setSoftKeys(4);
				screen.drawWrappedText(getText(0x130), screen.getWidth() >> 1, screen.getWidth() - 20,
						2, screen.getHeight() >> 1, 17, 7);
				break;
			default:
				break;
		}
		// remember the previous phase when the phase changes
		if (current_phase != loginState)
		{
			previousPhase = current_phase;
			current_phase = loginState;
		}
		showSoftKeyIcon((byte) 27);
		showSoftKeyIcon((byte) 29);
		screen.drawWrappedText(" " + getText(0x123), screen.getWidth() >> 1, screen.getWidth() - 20,
				2, 60, 17, 7);
	}
	
	public void startConnecting(String intro, int level) {
		try {
			loginState = 4;
			screen.SCREEN = 45;
			screen.connectTimer = 200;
			this.menuFocus = level;
			sendRequest(intro, null);
		} catch (Exception e) {
			score = -1;
		}
	}


    public int firstPlayer = 0;
    public int secondPlayer = 1;
    public int selectedSlot = 0;
    int totalRuns;
    int wicketsDown;
    public byte selectedOption;
    public int cursorSequence = 0;
    boolean dualView = false;
    public int selectionState;
    public int[][] teamALinks = new int[15][14];
    public int[][] teamAStats = new int[15][18];
    public String[][] teamANames = new String[15][1];
    public int[][] teamBLinks = new int[15][14];
    public int[][] teamBStats = new int[15][18];
    public String[][] teamBNames = new String[15][1];
    public int itemCategory;
    public int itemPage;
    public byte homeTeam;
    public byte awayTeam;
    public int[][] slots = new int[10][19];
    boolean cursorUpper = true;
    int[] batterOrder = new int[batterCount];
    int statusCode = -100;
    int scoreRowOffset = 0;
    public int recordCount;
    int recordRank = 0;
    String[][] records = new String[11][4];
    private byte nameColumn = 1;
    private byte scoreColumn = 3;
    private byte columnCount = 3;
    public int returnState = -1;

    public void drawCompareStats() {
        screen.drawBackground();
        screen.drawTitleBar(new StringBuffer().append(getText(213)).toString());
        String[][] table = getItemTable(groupKind);
        int row = pageIndex * 8 + screen.pageOffset;
        int itemId = Integer.parseInt(table[pageIndex * 8 + screen.pageOffset][0]);
        frameSprite.paint(graphics, 34, 0, 0, 0);
        graphics.setColor(16776960);
        int squadAverage = (userSquad[screen.selectedRow][1] + userSquad[screen.selectedRow][2] + userSquad[screen.selectedRow][3]) / 3;
        graphics.fillRect(69, 169, squadAverage * 58 / 100, 11);
        int rosterAverage = (itemStats[itemId][1] + itemStats[itemId][2] + itemStats[itemId][3]) / 3;
        graphics.fillRect(189, 169, rosterAverage * 59 / 100, 11);
        frameSprite.paint(graphics, 27, 0, 0, 0);
        setFont(screen.fontSets[7]);
        drawString(graphics, new StringBuffer().append(slotNames[screen.selectedRow][0]).toString(), 54, 58, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(table[row][1]).toString(), 176, 58, Graphics.TOP | Graphics.LEFT);
        setFont(screen.fontSets[5]);
        drawString(graphics, new StringBuffer().append(getText(206)).toString(), 54, 94, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(getText(207)).toString(), 54, 115, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(getText(208)).toString(), 54, 136, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(getText(206)).toString(), 176, 94, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(getText(207)).toString(), 176, 115, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(getText(208)).toString(), 176, 136, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(userSquad[screen.selectedRow][1]).toString(), 118, 94, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(userSquad[screen.selectedRow][2]).toString(), 118, 115, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(userSquad[screen.selectedRow][3]).toString(), 118, 136, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(itemStats[itemId][1]).toString(), 239, 94, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(itemStats[itemId][2]).toString(), 239, 115, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(itemStats[itemId][3]).toString(), 239, 136, Graphics.TOP | Graphics.LEFT);
    }

    public void drawPlayerCard() {
        screen.drawBackground();
        String[][] table = getItemTable(groupKind);
        int row = pageIndex * 8 + screen.pageOffset;
        int itemId = Integer.parseInt(table[row][0]);
        frameSprite.paint(graphics, 29, 0, 0, 0);
        screen.drawTitleBar(new StringBuffer().append(getText(210 + itemStats[itemId][17])).toString());
        graphics.setColor(16776960);
        int average = (itemStats[itemId][1] + itemStats[itemId][2] + itemStats[itemId][3]) / 3;
        graphics.fillRect(66, 139, average * 98 / 100, 19);
        int frame = 21;
        if (itemStats[itemId][17] == 0) {
            frame = 21;
        }
        if (itemStats[itemId][17] == 1) {
            frame = 23;
        }
        if (itemStats[itemId][17] == -1) {
            frame = 17;
        }
        if (itemStats[itemId][17] == 2) {
            frame = 19;
        }
        frameSprite.paint(graphics, frame, 0, 0, 0);
        setFont(screen.fontSets[7]);
        drawString(graphics, new StringBuffer().append(table[row][1]).toString(), 71, 55, Graphics.TOP | Graphics.LEFT);
        setFont(screen.fontSets[8]);
        drawString(graphics, new StringBuffer().append(getText(202 + itemStats[itemId][5])).toString(), 71, 75, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, new StringBuffer().append(getText(204 + itemStats[itemId][12])).toString(), 71, 90, Graphics.TOP | Graphics.LEFT);
        setFont(screen.fontSets[5]);
        drawString(graphics, new StringBuffer().append(getText(206)).toString(), 96, 109, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(getText(207)).toString(), 163, 109, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(getText(208)).toString(), 230, 109, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(itemStats[itemId][1]).toString(), 96, 122, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(itemStats[itemId][2]).toString(), 163, 122, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(itemStats[itemId][3]).toString(), 230, 122, Graphics.TOP | Graphics.HCENTER);
        screen.drawFooterText(getText(650));
    }

    public void drawBowlerChoice() {
        screen.drawBackground();
        screen.drawFooterText(getText(144));
        screen.fillPanel(79, 27, 167, bowlingEleven.length * 16 + 10, 150);
        screen.drawTitleBar(getText(93 + userTeamIndex));
        frameSprite.paint(graphics, 62, 0, -31, 0);
        int[][] stats = new int[15][18];
        if (activeSide == 0) {
            stats = opponentSquad;
            setFont(screen.fontSets[7]);
            drawString(graphics, new StringBuffer().append(altSlotNames[bowlingEleven[bowlerSlot][18]][0]).toString(), screen.getWidth() >> 1, 35, Graphics.TOP | Graphics.HCENTER);
            setFont(screen.fontSets[5]);
            drawString(graphics, new StringBuffer().append(getText(66 + opponentSquad[bowlingEleven[bowlerSlot][18]][11])).toString(), screen.getWidth() >> 1, 54, Graphics.TOP | Graphics.HCENTER);
        } else if (activeSide == 1) {
            stats = userSquad;
            setFont(screen.fontSets[7]);
            drawString(graphics, new StringBuffer().append(slotNames[bowlingEleven[bowlerSlot][18]][0]).toString(), screen.getWidth() >> 1, 35, Graphics.TOP | Graphics.HCENTER);
            setFont(screen.fontSets[5]);
            drawString(graphics, new StringBuffer().append(getText(66 + userSquad[bowlingEleven[bowlerSlot][18]][11])).toString(), screen.getWidth() >> 1, 54, Graphics.TOP | Graphics.HCENTER);
        }
        graphics.translate(73, 0);
        graphics.setColor(16711680);
        graphics.fillRect(29, 66, stats[bowlingEleven[bowlerSlot][18]][2] * 106 / 100, 4);
        setFont(screen.fontSets[5]);
        drawString(graphics, new StringBuffer().append(getText(154)).toString(), 14, 83, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(getText(155)).toString(), 63, 83, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(getText(156)).toString(), 112, 83, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(getText(157)).toString(), 161, 83, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(stats[bowlingEleven[bowlerSlot][18]][6]).toString(), 14, 94, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(stats[bowlingEleven[bowlerSlot][18]][13]).toString(), 63, 94, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(stats[bowlingEleven[bowlerSlot][18]][14]).toString(), 112, 94, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(stats[bowlingEleven[bowlerSlot][18]][15]).append("-").append(stats[bowlingEleven[bowlerSlot][18]][16]).toString(), 161, 94, Graphics.TOP | Graphics.HCENTER);
        frameSprite.paint(graphics, 60, 0, 0, 0);
        graphics.translate(-73, 0);
        drawString(graphics, getText(187), 160, 125, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, getText(188 + fieldSetting), 160, 155, Graphics.TOP | Graphics.HCENTER);
        int cursorX = 50;
        if (!bowlerRowFocused) cursorX = 149;
        screen.buttons[0].setAnimation(cursorSequence);
        screen.buttons[0].setTransform(0);
        screen.buttons[0].setX(cursorX);
        screen.buttons[0].setY(0);
        screen.buttons[0].paint(graphics);
    }

    public void drawBatsmenCards() {
        screen.drawBackground();
        screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150, 0);
        int count = 1;
        int spacing = 0;
        int start = wicketsLost + 1;
        if (firstInnings) {
            if (mode == 3) start = strikerIndex;
            else start = wicketsLost;
            spacing = 106;
            count = 2;
        }
        for (int j = 0; j < count; j++) {
            if (firstInnings) {
                frameSprite.paint(graphics, 2, 0, 10 + spacing * j, 0);
                setFont(screen.fontSets[7]);
                drawString(graphics, getText(788 + j), 10, 14 + spacing * j, Graphics.TOP | Graphics.LEFT);
                if (mode == 3 && j == count - 1) {
                    start = nonStrikerIndex - 1;
                }
            }
            frameSprite.paint(graphics, 58, 0, -31 + spacing * j, 0);
            int[][] stats = new int[15][18];
            if (activeSide == 0) {
                stats = userSquad;
                setFont(screen.fontSets[7]);
                drawString(graphics, new StringBuffer().append(slotNames[start + j][0]).toString(), 160, 38 + spacing * j - 3, Graphics.TOP | Graphics.HCENTER);
                setFont(screen.fontSets[5]);
                drawString(graphics, new StringBuffer().append(getText(202 + stats[start + j][5])).toString(), 160, 54 + spacing * j, Graphics.TOP | Graphics.HCENTER);
            } else if (activeSide == 1) {
                stats = opponentSquad;
                setFont(screen.fontSets[7]);
                drawString(graphics, new StringBuffer().append(altSlotNames[start + j][0]).toString(), 160, 38 + spacing * j - 3, Graphics.TOP | Graphics.HCENTER);
                setFont(screen.fontSets[5]);
                drawString(graphics, new StringBuffer().append(getText(202 + stats[start + j][5])).toString(), 160, 54 + spacing * j, Graphics.TOP | Graphics.HCENTER);
            }
            graphics.translate(73, 0);
            graphics.setColor(16711680);
            graphics.fillRect(29, 66 + spacing * j, stats[strikerIndex][1] * 106 / 100, 4);
            setFont(screen.fontSets[5]);
            drawString(graphics, new StringBuffer().append(getText(149)).toString(), 14, 83 + spacing * j, Graphics.TOP | Graphics.HCENTER);
            drawString(graphics, new StringBuffer().append(getText(150)).toString(), 63, 83 + spacing * j, Graphics.TOP | Graphics.HCENTER);
            drawString(graphics, new StringBuffer().append(getText(151)).toString(), 112, 83 + spacing * j, Graphics.TOP | Graphics.HCENTER);
            drawString(graphics, new StringBuffer().append(getText(152)).toString(), 161, 83 + spacing * j, Graphics.TOP | Graphics.HCENTER);
            drawString(graphics, new StringBuffer().append(stats[start + j][6]).toString(), 14, 94 + spacing * j, Graphics.TOP | Graphics.HCENTER);
            drawString(graphics, new StringBuffer().append(stats[start + j][7]).toString(), 63, 94 + spacing * j, Graphics.TOP | Graphics.HCENTER);
            drawString(graphics, new StringBuffer().append(stats[start + j][8]).toString(), 112, 94 + spacing * j, Graphics.TOP | Graphics.HCENTER);
            drawString(graphics, new StringBuffer().append(stats[start + j][9]).toString(), 161, 94 + spacing * j, Graphics.TOP | Graphics.HCENTER);
            graphics.translate(-73, 0);
        }
        if (!firstInnings) {
            screen.drawTitleBar(getText(141));
        }
    }

    public void drawBowlerCard() {
        screen.drawBackground();
        screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150, 0);
        setFont(screen.fontSets[6]);
        graphics.translate(0, 50);
        frameSprite.paint(graphics, 62, 0, -31, 0);
        int[][] stats = new int[15][18];
        if (activeSide == 0) {
            stats = opponentSquad;
            setFont(screen.fontSets[7]);
            drawString(graphics, new StringBuffer().append(altSlotNames[bowlingEleven[bowlerSlot][18]][0]).toString(), 160, 35, Graphics.TOP | Graphics.HCENTER);
            setFont(screen.fontSets[5]);
            drawString(graphics, new StringBuffer().append(getText(66 + opponentSquad[bowlingEleven[bowlerSlot][18]][11])).toString(), 160, 54, Graphics.TOP | Graphics.HCENTER);
        } else if (activeSide == 1) {
            stats = userSquad;
            setFont(screen.fontSets[7]);
            drawString(graphics, new StringBuffer().append(slotNames[bowlingEleven[bowlerSlot][18]][0]).toString(), 160, 35, Graphics.TOP | Graphics.HCENTER);
            setFont(screen.fontSets[5]);
            drawString(graphics, new StringBuffer().append(getText(66 + userSquad[bowlingEleven[bowlerSlot][18]][11])).toString(), 160, 54, Graphics.TOP | Graphics.HCENTER);
        }
        graphics.translate(72, 0);
        graphics.setColor(16711680);
        graphics.fillRect(29, 66, stats[bowlingEleven[bowlerSlot][18]][2] * 106 / 100, 4);
        setFont(screen.fontSets[5]);
        drawString(graphics, new StringBuffer().append(getText(154)).toString(), 14, 83, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(getText(155)).toString(), 63, 83, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(getText(156)).toString(), 112, 83, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(getText(157)).toString(), 161, 83, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(stats[bowlingEleven[bowlerSlot][18]][6]).toString(), 14, 94, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(stats[bowlingEleven[bowlerSlot][18]][13]).toString(), 63, 94, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(stats[bowlingEleven[bowlerSlot][18]][14]).toString(), 112, 94, Graphics.TOP | Graphics.HCENTER);
        drawString(graphics, new StringBuffer().append(stats[bowlingEleven[bowlerSlot][18]][15]).append("-").append(stats[bowlingEleven[bowlerSlot][18]][16]).toString(), 161, 94, Graphics.TOP | Graphics.HCENTER);
        graphics.translate(-72, -50);
        screen.drawTitleBar(getText(140));
    }

    void resetLinkTables() {
        teamALinks = null;
        teamBLinks = null;
        teamALinks = new int[15][14];
        teamBLinks = new int[15][14];
        for (int i = 0; i < 15; i++) {
            teamALinks[i][0] = i;
            teamBLinks[i][0] = i;
            teamALinks[i][8] = -1;
            teamBLinks[i][8] = -1;
            teamALinks[i][3] = -1;
            teamBLinks[i][3] = -1;
        }
    }

    private void drawResultDialog() {
        screen.drawBackground();
        screen.drawRoundPanel(10, 50, 300, 130, 150, 10);
        if (userRuns > 0) {
            setFont(screen.fontSets[3]);
            drawString(graphics, new StringBuffer(String.valueOf(getText(842))).append(" ").append(userRuns).toString(), 160, (screen.getHeight() >> 1) - 50, Graphics.TOP | Graphics.HCENTER);
            screen.drawWrappedText(getText(833), screen.getWidth() >> 1, screen.getWidth() - 40, 4, (screen.getHeight() >> 1) - 10, 17, 6);
        } else {
            screen.drawWrappedText(getText(840), screen.getWidth() >> 1, screen.getWidth() - 40, 4, (screen.getHeight() >> 1) - 10, 17, 6);
        }
    }

    private void drawStatusMessage() {
        String s = "";
        screen.drawBackground();
        screen.drawRoundPanel(10, 50, 300, 130, 150, 10);
        if (statusCode == 0) {
            s = getText(834);
        } else if (statusCode == 1) {
            s = getText(835);
        } else if (statusCode == 2) {
            s = getText(836);
        }
        setFont(screen.fontSets[6]);
        screen.drawWrappedText(s, screen.getWidth() >> 1, screen.getWidth() - 40, 4, (screen.getHeight() >> 1) - 30, 17, 6);
    }

    private void drawRecordTable() {
        screen.drawBackground();
        screen.drawTitleBar(getText(231));
        graphics.setColor(16777215);
        graphics.drawRoundRect(10, 32, screen.getWidth() - 20, 165, 10, 10);
        graphics.drawLine(10, 52, screen.getWidth() - 10, 52);
        graphics.drawLine(82, 32, 82, 197);
        graphics.drawLine(224, 32, 224, 197);
        for (int row = 0; row < 8; row++) {
            graphics.setColor(16777215);
            graphics.drawLine(10, 78 + (row + 1) * 16 - 26, screen.getWidth() - 10, 78 + (row + 1) * 16 - 26);
        }
        setFont(screen.fontSets[7]);
        drawString(graphics, getText(584), 20, 38, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, getText(308), 97, 38, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, getText(585), 239, 38, Graphics.TOP | Graphics.LEFT);
        setFont(screen.fontSets[5]);
        for (int row = 0; row <= 8; row++) {
            try {
                for (int column = 0; column < columnCount; column++) {
                    int x;
                    if (column == 0) x = 35;
                    else if (column == 1) x = 97;
                    else x = 239;
                    if (row <= recordRank) {
                        if (records[row][nameColumn].length() > 13) {
                            records[row][nameColumn] = records[row][nameColumn].substring(0, 13);
                        }
                        setFont(screen.fontSets[5]);
                        // Rows sharing the current record's score are highlighted
                        if (records[row][scoreColumn].equals(records[recordRank][scoreColumn])) setFont(screen.fontSets[6]);
                    }
                    if (row == recordRank && !records[row][nameColumn].equals("null")) {
                        if (column == columnCount - 1) {
                            drawString(graphics, records[row][columnCount], x, 58 + row * 16 - 1, Graphics.TOP | Graphics.LEFT);
                        } else {
                            drawString(graphics, records[row][column], x, 58 + row * 16 - 1, Graphics.TOP | Graphics.LEFT);
                        }
                    } else if (row < recordRank) {
                        if (column == columnCount - 1) {
                            drawString(graphics, records[row][columnCount], x, 58 + row * 16 - 1, Graphics.TOP | Graphics.LEFT);
                        } else {
                            drawString(graphics, records[row][column], x, 58 + row * 16 - 1, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                }
            } catch (Exception exception) {
                recordCount = 0;
                recordData = null;
                screen.pageOffset = 0;
                returnState = 41;
                screen.changeScreen(20);
            }
        }
    }

    private void drawNoticeDialog() {
        screen.drawBackground();
        screen.drawRoundPanel(10, 50, 300, 130, 150, 10);
        screen.drawWrappedText(new StringBuffer().append(getText(841)).toString(), 160, 280, 2, 120, 17, 7);
    }

    private void drawScorecard() {
        // the innings' total; at the end of a tournament's first innings it is already kept as the target
        int wicketsDown = wicketsLost, totalRuns = teamRuns;
        if (screen.SCREEN == 39 && mode == 0 && !active) {
            wicketsDown = firstInningsWickets;
            totalRuns = chaseTarget - 1;
        }
        screen.drawBackground();
        int logo = 10 + userTeamIndex;
        if (mode == 0 || mode == 2) {
            if (activeSide == 0) {
                logo = 10 + userTeamIndex;
            } else {
                logo = 10 + opponentTeamIndex;
            }
        }
        screen.teamLogos.paint(graphics, logo, 0, 0, 0);
        setFont(screen.fontSets[7]);
        drawString(graphics, getText(278), 3, 4, Graphics.TOP | Graphics.LEFT);
        int line = 0;
        int lineHeight = 15;
        int top = 25;
        graphics.translate(50, 0);
        for (int batter = wicketsDown - 2; batter < wicketsDown + 4; batter++) {
            if (batter < 0 || batter > 10) continue;
            frameSprite.paint(graphics, 49, 2, 24 + line * lineHeight, 0);
            drawBatterRow(batter, top + line * lineHeight);
            line++;
        }
        graphics.translate(-50, 0);
        int opponentLogo = 10 + opponentTeamIndex;
        if (mode == 0 || mode == 2) {
            if (activeSide == 0) {
                opponentLogo = 10 + opponentTeamIndex;
            } else {
                opponentLogo = 10 + userTeamIndex;
            }
        }
        screen.teamLogos.paint(graphics, opponentLogo, 0, top + line * lineHeight - 1, 0);
        setFont(screen.fontSets[7]);
        drawString(graphics, getText(279), 3, top + line * lineHeight + 4 - 1, Graphics.TOP | Graphics.LEFT);
        line++;
        graphics.translate(70, 0);
        drawScoreboard(top + line * lineHeight + 3);
        line += 13 - skippedRows;
        frameSprite.paint(graphics, 50, 20, 24 + line * lineHeight + 5, 0);
        drawString(graphics, new StringBuffer(String.valueOf(getText(372))).append(" - ").toString(), 32, top + line * lineHeight + 1 + 5, Graphics.TOP | Graphics.LEFT);
        // Show runs/wickets until all out, then runs only
        if (wicketsDown < 10) {
            drawString(graphics, new StringBuffer().append(totalRuns).append("/").append(wicketsDown).toString(), 154, top + line * lineHeight + 1 + 5, Graphics.TOP | Graphics.HCENTER);
        } else {
            drawString(graphics, new StringBuffer().append(totalRuns).toString(), 154, top + line * lineHeight + 1 + 5, Graphics.TOP | Graphics.HCENTER);
        }
        graphics.translate(-70, 0);
    }


    int skippedRows = 0;
    public int keyCode2;
    int ballY2 = 0;
    public int ballStartX;
    public int ballStartY;
    public int ballEndX;
    public int ballEndY;
    int stoppingFielder = -1;
    public int fadeAmount;
    public boolean ballMoving;
    int aimAngle = 300;
    boolean ballOutOfView;
    int commentaryTimer = 0;
    int commentaryDelay = 0;    // camera / viewport Y
    ScrollLayer groundLayer;
    int mapHeight;
    int mapWidth;

    public void drawBatterRow(int rowIdx, int textY) {
        if (activeSide == 0) {
            setFont(screen.fontSets[3]);
            drawString(graphics, slotNames[rowIdx][0] + "", 5, textY, Graphics.TOP | Graphics.LEFT);

            String statusText = "";
            if (batStats[rowIdx][3] == 11) {
                statusText = getText(128);
            } else if (batStats[rowIdx][3] == 12) {
                statusText = getText(125);
            } else if (batStats[rowIdx][3] == 13) {
                statusText = getText(126);
            } else if (batStats[rowIdx][3] == 15) {
                statusText = getText(127);
            } else if (rowIdx == strikerIndex || rowIdx == nonStrikerIndex || screen.SCREEN == 39 && batStats[rowIdx][3] == 17) {
                statusText = getText(124);
            }
            setFont(screen.fontSets[6]);
            drawString(graphics, statusText, 105, textY + 1, Graphics.TOP | Graphics.LEFT);
        } else {
            setFont(screen.fontSets[3]);
            drawString(graphics, altSlotNames[rowIdx][0] + "", 5, textY, Graphics.TOP | Graphics.LEFT);

            String statusText = "";
            if (bowlStats[rowIdx][3] == 11) {
                statusText = getText(128);
            } else if (bowlStats[rowIdx][3] == 12) {
                statusText = getText(125);
            } else if (bowlStats[rowIdx][3] == 13) {
                statusText = getText(126);
            } else if (bowlStats[rowIdx][3] == 15) {
                statusText = getText(127);
            } else if (rowIdx == strikerIndex || rowIdx == nonStrikerIndex || screen.SCREEN == 39 && bowlStats[rowIdx][3] == 17) {
                statusText = getText(124);
            }
            setFont(screen.fontSets[6]);
            drawString(graphics, statusText, 105, textY + 1, Graphics.TOP | Graphics.LEFT);
        }

        String scoreText = "";
        setFont(screen.fontSets[6]);
        if (activeSide == 0) {
            if ((batStats[rowIdx][3] != -1) || rowIdx == strikerIndex || rowIdx == nonStrikerIndex) {
                scoreText = new StringBuffer(batStats[rowIdx][1] + "").append(
                        "(").append(batStats[rowIdx][2]).append(")").toString();
            }
        } else if (activeSide == 1) {
            if ((bowlStats[rowIdx][3] != -1) || rowIdx == strikerIndex || rowIdx == nonStrikerIndex) {
                scoreText = new StringBuffer(bowlStats[rowIdx][1] + "").append(
                        "(").append(bowlStats[rowIdx][2]).append(")").toString();
            }
        }
        drawString(graphics, scoreText, 197, textY + 1, Graphics.TOP | Graphics.HCENTER);
    }

    public void drawScoreboard(int topY) {
        int columnX = 90;
        int colWidth = 26;
        int rowHeight = 15;

        if (screen.SCREEN == 93) {
            rowHeight = 15;
            topY++;
        }

        // Header row
        drawString(graphics, getText(632), columnX, topY, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, getText(633), columnX + colWidth, topY, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, getText(634), columnX + 2 * colWidth, topY, Graphics.TOP | Graphics.LEFT);
        drawString(graphics, getText(635), columnX + 3 * colWidth, topY, Graphics.TOP | Graphics.LEFT);

        skippedRows = 0;        // number of skipped rows
        int totalExtras = 0;
        int totalBalls = 0;

        for (int i = 0; i < batterCount; ++i) {
            // skip players without bowling figures
            if (activeSide == 0) {
                if (bowlStats[i][9] == 0) {
                    skippedRows++;
                    continue;
                }
            } else if (activeSide == 1) {
                if (batStats[i][9] == 0 && batStats[i][10] == 0) {
                    skippedRows++;
                    continue;
                }
            }

            // draw row icon
            frameSprite.paint(graphics, 53, 10, topY + 13 + rowHeight * (i - skippedRows), 0);
            setFont(screen.fontSets[3]);

            // player name
            if (activeSide == 0) {
                if (altSlotNames[i][0].length() > 7) {
                    System.out.println("opponentplaying11Names[i][0]=" + altSlotNames[i][0]);
                    altSlotNames[i][0] = altSlotNames[i][0].substring(0, 7);
                }
                drawString(
                        graphics,
                        altSlotNames[i][0] + "",
                        columnX - 79, topY + rowHeight - 1 + rowHeight * (i - skippedRows), Graphics.TOP | Graphics.LEFT);
            } else if (activeSide == 1) {
                if (slotNames[i][0].length() > 7) {
                    System.out.println("myplaying11Names[i][0]=" + slotNames[i][0]);
                    slotNames[i][0] = slotNames[i][0].substring(0, 7);
                }
                drawString(
                        graphics,
                        slotNames[i][0] + "",
                        columnX - 79, topY + rowHeight - 1 + rowHeight * (i - skippedRows), Graphics.TOP | Graphics.LEFT);
            }

            // stats columns j=9..12
            for (int j = 9; j < 13; ++j) {
                if (activeSide == 0) {
                    if (j == 9) {                      // overs stored as balls
                        totalBalls += bowlStats[i][j];
                        drawString(
                                graphics,
                                (bowlStats[i][j] / 6) + "." + (bowlStats[i][j] % 6),
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - skippedRows), Graphics.TOP | Graphics.LEFT);
                    } else if (j == 12) {
                        totalExtras += bowlStats[i][12] + bowlStats[i][13];
                        drawString(
                                graphics,
                                (bowlStats[i][12] + bowlStats[i][13]) + "",
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - skippedRows), Graphics.TOP | Graphics.LEFT);
                    } else {
                        drawString(
                                graphics,
                                bowlStats[i][j] + "",
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - skippedRows), Graphics.TOP | Graphics.LEFT);
                    }
                } else if (activeSide == 1) {
                    if (j == 9) {                      // overs as balls
                        totalBalls += batStats[i][j];
                        drawString(
                                graphics,
                                (batStats[i][j] / 6) + "." + (batStats[i][j] % 6),
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - skippedRows), Graphics.TOP | Graphics.LEFT);
                    } else if (j == 12) {
                        totalExtras += batStats[i][12] + batStats[i][13];
                        drawString(
                                graphics,
                                (batStats[i][12] + batStats[i][13]) + "",
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - skippedRows), Graphics.TOP | Graphics.LEFT);
                    } else {
                        drawString(
                                graphics,
                                batStats[i][j] + "",
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - skippedRows), Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        }

        // totals row icon
        frameSprite.paint(graphics, 54, 10, topY + rowHeight - 1 + rowHeight * (11 - skippedRows), 0);

        setFont(screen.fontSets[6]);
        String totalsText =
                getText(590) + "-" + (totalBalls / 6) + "." + (totalBalls % 6)
                        + "    " + getText(591) + "-" + totalExtras;
        drawString(graphics, totalsText, 15, topY + 1 + rowHeight + rowHeight * (11 - skippedRows), Graphics.TOP | Graphics.LEFT);
    }

    public void syncTeams(int action, int slot) {
        if (action == 0) {
            readBuffer = loadRecord(slot);
            readPos = 0;
            if (readBuffer != null) {
                active = readBoolean();
                hasExtras = readBoolean();
                nextMatchPending = readBoolean();
                activeSide = readByte();
                keeperSpriteIndex = readByte();
                userTeamIndex = readByte();
                opponentTeamIndex = readByte();
                for (int i = 0; i < batterCount; i++) {
                    for (int j = 0; j < 18; j++) {
                        opponentSquad[i][j] = readInt();
                        userSquad[i][j] = readInt();
                    }
                    altSlotNames[i][0] = readString();
                    slotNames[i][0] = readString();
                }
            } else {
                nextMatchPending = false;
            }
        } else if (action == 1) {
            writeBuffer = new byte[4096];
            writePos = 0;
            writeBoolean(active);
            writeBoolean(hasExtras);
            writeBoolean(nextMatchPending);
            writeByte(activeSide);
            writeByte(keeperSpriteIndex);
            writeByte(userTeamIndex);
            writeByte(opponentTeamIndex);
            for (int i = 0; i < batterCount; i++) {
                for (int j = 0; j < 18; j++) {
                    writeInt(opponentSquad[i][j]);
                    writeInt(userSquad[i][j]);
                }
                writeString(altSlotNames[i][0]);
                writeString(slotNames[i][0]);
            }
            saveRecord(slot, writeBuffer);
            writeBuffer = null;
        }
    }

    public void syncMatch(int action, int slot) {
        if (action == 0) {
            readBuffer = loadRecord(slot);
            readPos = 0;
            if (readBuffer != null) {
                dualPanel = readBoolean();
                strikerIndex = readInt();
                nonStrikerIndex = readInt();
                bowlerSlot = readInt();
                bowlerIndex = readInt();
                nextStrikerIndex = readInt();
                nextNonStrikerIndex = readInt();
                firstInnings = readBoolean();
                gameOver = readBoolean();
                nextScreen = readByte();
                totalSixes = readInt();
                totalFours = readInt();
                chaseTarget = readInt();
                mode = readInt();
                bowlerIndex2 = readInt();
                counter = readInt();
                balls = readInt();
                wicketsLost = readInt();
                ballHit = readBoolean();
                isNoBall = readBoolean();
                ballsPerOver = readInt();
                noBalls = readInt();
                userRuns = readInt();
                bowled = readInt();
                teamRuns = readInt();
                for (int i = 0; i < batterCount; i++) {
                    for (int j = 0; j < 14; j++) {
                        bowlStats[i][j] = readInt();
                    }
                }
                for (int i2 = 0; i2 < batterCount; i2++) {
                    for (int j = 0; j < 14; j++) {
                        batStats[i2][j] = readInt();
                    }
                }
                for (int i3 = 0; i3 < 10; i3++) {
                    for (int j = 0; j < 19; j++) {
                        bowlingEleven[i3][j] = readInt();
                    }
                }
            }
        } else if (action == 1) {
            writeBuffer = new byte[4096];
            writePos = 0;
            writeBoolean(dualPanel);
            writeInt(strikerIndex);
            writeInt(nonStrikerIndex);
            writeInt(bowlerSlot);
            writeInt(bowlerIndex);
            writeInt(nextStrikerIndex);
            writeInt(nextNonStrikerIndex);
            writeBoolean(firstInnings);
            writeBoolean(gameOver);
            writeByte(nextScreen);
            writeInt(totalSixes);
            writeInt(totalFours);
            writeInt(chaseTarget);
            writeInt(mode);
            writeInt(bowlerIndex2);
            writeInt(counter);
            writeInt(balls);
            writeInt(wicketsLost);
            writeBoolean(ballHit);
            writeBoolean(isNoBall);
            writeInt(ballsPerOver);
            writeInt(noBalls);
            writeInt(userRuns);
            writeInt(bowled);
            writeInt(teamRuns);
            for (int i = 0; i < batterCount; i++) {
                for (int j = 0; j < 14; j++) {
                    writeInt(bowlStats[i][j]);
                }
            }
            for (int i2 = 0; i2 < batterCount; i2++) {
                for (int j = 0; j < 14; j++) {
                    writeInt(batStats[i2][j]);
                }
            }
            for (int i3 = 0; i3 < 10; i3++) {
                for (int j = 0; j < 19; j++) {
                    writeInt(bowlingEleven[i3][j]);
                }
            }
            saveRecord(slot, writeBuffer);
            writeBuffer = null;
        }
    }

    /* -------------------- Map & tile setup -------------------- */
    private void buildTiles() {
        keyRepeat = 0;
        frameCount = 0;
        loadMap(2048);
        keyRepeat = 1;
        loadMap(21506);
        // replace tile ids 1..3 with 14..16
        for (int x = 0; x < mapWidth; x += tileWidth) {
            for (int y = 0; y < mapHeight; y += tileHeight) {
                if (groundLayer.getTile(x / tileWidth, y / tileHeight) == 1) {
                    groundLayer.setTile(x / tileWidth, y / tileHeight, 14);
                }
                if (groundLayer.getTile(x / tileWidth, y / tileHeight) == 2) {
                    groundLayer.setTile(x / tileWidth, y / tileHeight, 15);
                }
                if (groundLayer.getTile(x / tileWidth, y / tileHeight) == 3) {
                    groundLayer.setTile(x / tileWidth, y / tileHeight, 16);
                }
            }
        }
        keyCode2 = mapWidth;
        screen.changeScreen(screen.SCREEN);
    }

    /* -------------------- Sprite loading -------------------- */
    private void loadSprites() {
        pitchFrames = ResourceManager.loadFrames(3073);
        pitchSheet = ResourceManager.getEntry(3072);
        pitchSheet.setParts(pitchFrames);
    }

    /* -------------------- Utility math -------------------- */
    private int square(int value) {
        return value * value;
    }

    /* -------------------- Playfield rendering -------------------- */
    public void drawStatusBar() {
        frameSprite.paint(graphics, 1, 0, screen.getHeight(), 0);
        setFont(screen.fontSets[6]);
        if (mode == 3) {
            drawString(graphics, new StringBuffer(String.valueOf(getText(590))).append(" ").append(balls / 6).append(".").append(balls % 6)
                    .toString(), 75, screen.getHeight() - 12, Graphics.TOP | Graphics.LEFT);
        } else {
            drawString(graphics, new StringBuffer(String.valueOf(getText(590))).append(" ").append(ballsPerOver).append(".").append(balls).toString(), 75, screen.getHeight() - 12, Graphics.TOP | Graphics.LEFT);
        }
        String targetText = "";
        if (active) {
            targetText = new StringBuffer(String.valueOf(getText(592))).append(" ").append(chaseTarget).toString();
            drawString(graphics, targetText, 202, screen.getHeight() - 12, Graphics.TOP | Graphics.LEFT);
        }
        String scoreLabel;
        if ((mode == 0) || (mode == 2)) {
            if (activeSide == 0) {
                scoreLabel = new StringBuffer().append(getText(83 + userTeam)).toString();
            } else {
                scoreLabel = new StringBuffer().append(getText(83 + opponentTeamIndex)).toString();
            }
        } else if (mode == 3) {
            scoreLabel = (screen.playerName.toUpperCase()).substring(0, 3);
        } else if (facebookName == null || facebookName.equals("") || facebookName == "null") {
            scoreLabel = (screen.playerName.toUpperCase()).substring(0, 3);
        } else {
            scoreLabel = (facebookName.toUpperCase()).substring(0, 3);
        }
        scoreLabel =
                new StringBuffer().append(scoreLabel).append(" ").append(teamRuns).append("/").append(wicketsLost).toString();
        drawString(graphics, scoreLabel, 2, screen.getHeight() - 12, Graphics.TOP | Graphics.LEFT);
    }

    private void paintScreen(Graphics graphics) {
        drawActiveLayer(graphics);
        if (screen.SCREEN == 21) {
            paintKeeper(graphics);
            drawPlayers(graphics);
            paintStriker(graphics);
            stepPhase(graphics);
            paintNonStriker(graphics);
            drawDelivery(graphics);
            paintUmpire(graphics);
            if (ballOutOfView) {
                screen.changeScreen(13);
                commentaryTimer = commentaryDelay;
                setState(10);
                placeCharacters();
                if (activeSide == 1) {
                    handleAnimEvent(screen.SCREEN, 50);
                }
            }
        } else if (screen.SCREEN == 13) {
            graphics.setColor(0xccff99);
            graphics.drawArc(453 - cameraX, 253 - cameraY2, 758, 192, 0, 360);
            graphics.drawArc(41 - cameraX, 224 - cameraY2, 1582, 333, 0, 360);
            if ((aimAngle > 180) && (aimAngle <= 360)) {
                paintKeeper(graphics);
                drawPlayers(graphics);
                paintStriker(graphics);
                paintNonStriker(graphics);
                paintGroundUmpire(graphics);
                stepPhase(graphics);
                paintFielders(graphics);
                drawBall(graphics);
            }
            if ((aimAngle >= 0) && (aimAngle <= 180)) {
                drawPlayers(graphics);
                paintFielders(graphics);
                drawBall(graphics);
                stepPhase(graphics);
                paintKeeper(graphics);
                paintStriker(graphics);
                paintNonStriker(graphics);
                paintGroundUmpire(graphics);
            }
            drawRunProgress();
        }
        drawStatusBar();
    }

    /* -------------------- Ball & fielder drawing -------------------- */
    public void drawBall(Graphics graphics) {
        if (!isRightHandBat()) {
            umpireSheet.paint(graphics, 32, ballStartX - cameraX, ballStartY - cameraY2,
                    0);
        } else {
            umpireSheet.paint(graphics, 31, ballEndX - cameraX, ballEndY - cameraY2, 0);
        }
    }

    public void drawPlayers(Graphics graphics) {
        if (stumpsCount <= 0) {
            return;
        }
        if (screen.SCREEN == 21) {
            for (int i = 0; i < stumpsCount; i++) {
                switch (stumpsData[i][4]) {
                    default:
                        break;

                    case 0:
                        if ((stumpsData[i][3] == 1)
                                && (gameStep == 1)
                                && checkCollision(0, i)) {
                            stumpsData[i][3] = 0;
                            stumpsData[i][2] = 1;
                            stumpsSprites[i].setAnimation(stumpsData[i][2]);
                            if (!isNoBall && !flagQ) {
                                stoppingFielder = i;
                                setKeeperState(5, 5);
                                setUmpireState(9, 2);
                                lastCommand = 13;
                                setFieldMode(8, 3);
                            }
                        }
                        break;
                }
                stumpsSprites[i].update(tickMillis);
                stumpsSprites[i].setX(stumpsData[i][0] - cameraX);
                stumpsSprites[i].setY(stumpsData[i][1] - cameraY2);
                stumpsSprites[i].setTransform(0);
                stumpsSprites[i].paint(graphics);
            }
        } else if (screen.SCREEN == 13) {
            for (int i = 2; i < stumpsCount; i++) {
                switch (stumpsData[i][4]) {
                    default:
                        break;

                    case 2:
                        if ((stumpsData[i][3] == 1)
                                && (keeperState == 9)
                                && (keeperSprite.getFrameIndex() == 1)) {
                            stumpsData[i][3] = 0;
                            stumpsData[i][2] = 5;
                            stumpsSprites[i].setAnimation(stumpsData[i][2]);
                        }
                        break;
                }
                stumpsSprites[i].update(tickMillis);
                stumpsSprites[i].setX(stumpsData[i][0] - cameraX);
                stumpsSprites[i].setY(stumpsData[i][1] - cameraY2);
                stumpsSprites[i].setTransform(0);
                stumpsSprites[i].paint(graphics);
            }
        }
    }

    private boolean checkCollision(int fielderType, int fielderId) {
        boolean hit = false;
        batterPlayers[fielderType].x = 0;
        batterPlayers[fielderType].y = 0;
        stumpsSprites[fielderId].fillRegions(batterPlayers, 0);
        batterPlayers[fielderType].x += stumpsData[fielderId][0];
        batterPlayers[fielderType].y += stumpsData[fielderId][1];
        if (batterPlayers[fielderType].intersects(ballX2, ballY2 - ballHeight, 2, 2)
                && batterPlayers[fielderType].intersects(ballX2, ballY2, 2, 2)) {
            hit = true;
        }
        return hit;
    }

    public void resetDeliveryFlags() {
        if (activeSide == 0) {
            fadeAmount = 0;
            ballMoving = false;
        }
    }


	boolean isFast = false;
	int shotIndex = 0;
	public int aimZone = -1;
	public int fixtureWinner;
	int buttonX = 130, buttonY = 210, buttonWidth = 160, buttonHeight = 95, dragLimit = 10, curveAngle = 0;
	int bounds, batX2, batY2, aimX, aimY, aimCell, aimCount = 0;
	int animIndex = 0, arcX = 300, arcZ = 300, arcLen = 71;
	int driftX, driftY;
	int shotTarget = -1;
	int stepX = 0, overDelta = 0, runDelta = 0;
	int bounceCycle = 90;
	boolean dropped = false;
	int catchTimer = 10, ballSpeed2 = 0, dropOffset = 30, distance2 = 0, hintPosition = 0, actionTimer = 0;
    
	private void updateMode() {
		int startCell;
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
						|| animStart != 0 && activeSide == 0 && !isRightHandBat()) {
					animStart = 0;
					aimSprite.setAnimation(8);
					this.screen.forgetKeys(54);
				}
				if ((this.screen.isRightPressed() || this.screen.isRightAltPressed()) && this.activeSide == 1
						|| animStart != 1 && activeSide == 0 && isRightHandBat()) {
					animStart = 1;
					aimSprite.setAnimation(9);
					this.screen.forgetKeys(58);
				}
				if ((this.screen.isFirePressed() || this.screen.isFireAltPressed())
						&& (ballMoving == true || this.activeSide == 1)) {
					level = bowlingEleven[bowlerSlot][11];
					if (level == 2 && isLeftArmBowler()) {
						level = 3;
					} else if (level == 3 && isLeftArmBowler()) {
						level = 2;
					}
					this.lastCommand = -1;
					runCovered = 0;
					actionTimer = 0;
					aimSprite.setAnimation(6);
					setFieldMode(1,-1);
					resetDeliveryFlags();
					placeFielders();
					this.screen.forgetKeys(58);
				}
				break;
			case 1:
				if (activeSide == 0) {
					if (fadeAmount == 25) {
						aimCell = chooseDeliveryCell(animStart);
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
					setFieldMode(2,-1);
					setState(0);
					animIndex = -100;
					shotTarget = -1;
					resetDeliveryFlags();
					this.screen.forgetGameplayKeys();
				}
				break;
			case 2:
				int animValue = meterSprites[0].getFrameIndex();
				if (activeSide == 0) {
					if (animValue == 19) {
						if (level <= 1) {
							animIndex = 20 - ballPace;
						} else {
							animIndex = 25 - ballPace;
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
						ballPace = 20 - animIndex;
					} else {
						ballPace = 25 - animIndex;
					}
					dragLimit = ballPace;
					actionTimer = 0;
					animIndex = -100;
					setFieldMode(3,-1);
					resetDeliveryFlags();
					this.screen.forgetGameplayKeys();
				}
				break;
			case 3:
				int value = meterSprites[1].getFrameIndex();
				if (activeSide == 0) {
					if (value == 17) {
						animIndex = Math.max(5 + bonus / 5, level < 2 ? 1 : 0);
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
						setFieldMode(4,0);
					}
					else{
						setFieldMode(4,1);
					}
					setKeeperState(1, 1);
					resetDeliveryFlags();
					this.screen.forgetGameplayKeys();
				}
				break;
			case 4:
				if(bowlerSprite.getFrameIndex()==16){
				if (isRightHandBat()) {
					aimCell += spin;
					isFast = true;
					startCell = aimCell - spin;
					if (aimCell < ((startCell / 6) * 6)
							|| aimCell > ((startCell / 6) * 6 + 5)) {
						aimCell -= spin;
						isFast = false;
					}
				} else {
					aimCell -= spin;
					isFast = true;
					startCell = aimCell + spin;
					if (aimCell < ((startCell / 6) * 6)
							|| aimCell > ((startCell / 6) * 6 + 5)) {
						aimCell += spin;
						isFast = false;
					}
				}
				aimSprite.setAnimation(0);
				setFieldMode(5,-1);
				setState(1);
				if (mode == 0) {
					if (level <= 1) {
						if (ballPace < 12) {
							setUmpireState(10,6);
							isNoBall = true;
							flagQ = true;
						}
					} else if (level >= 2) {
						if (ballPace < 17) {							
							setUmpireState(10,6);
							isNoBall = true;
							this.flagQ = true;
						}
					}
				}
				shotIndex = shotForCell(aimCell, bonus);
				}
				break;
		}

	}

	private void resetDelivery(int error) {
		System.out.println("resetBall(" + error + ")");
		catchTimer = 10;
		messageDelay = 10;
		dropped = false;
		shotResult = -1;
		aimX = 160;
		aimY = 95;
		this.stoppingFielder = -1;
		ballY2 = 0;
		ballX2 = 0;
		setCameraPosition(0, 0); // the delivery view's place: its map draws at 0,0, the field view moved the camera
		driftY = 0;
		driftX = 0;
		setState(0);
		aimSprite.setAnimation(8);
		ballHeight = 0;
		ballPace = 20;
		dragLimit = 20;
		keeperPosX = anchorX2;
		keeperPosY = anchorY2;
		setKeeperState(0, 0);
		setStrikerState(0, 0);
		spin = 0;
		isFast = false;
		setNonStrikerState(0, 28);
		if (!flagQ) {
			setFieldMode(0,-1);
			setUmpireState(8,0);
		}
		if (flagQ == true) {
			if (active && teamRuns >= chaseTarget) {
				if (activeSide == 0) {
					fixtureWinner = 0;
				} else if (activeSide == 1) {
					fixtureWinner = 1;
				}
			}
			setUmpireState(6,3);
		}
		ballOutOfView = false;
		angleStep = 0;
		if (level >= 2) {
			meterSprites[0].setAnimation(5);
		} else {
			meterSprites[0].setAnimation(4);
		}
		meterSprites[1].setAnimation(3);
		for (int ix = 0; ix < stumpsCount; ix++) { // Reset Sprites
			if (stumpsData[ix][4] == 0) {
				stumpsData[ix][2] = 0;
				stumpsData[ix][3] = 1;
			}
			if (stumpsData[ix][4] == 2) {
				stumpsData[ix][2] = 4;
				stumpsData[ix][3] = 1;
			}
			stumpsSprites[ix].setAnimation(stumpsData[ix][2]);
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
		 aimSprite.update(tickMillis);
		if (animStart == 0) {
	         markerX = 65;
	      } 
	      else
	         markerX = 255;
	      if (this.activeSide == 0 && this.fieldMode == 0) {
	         return;
	      }
	      aimSprite.setX(markerX);
	      aimSprite.setY(markerY);
	      aimSprite.setTransform(0);
	      aimSprite.paint(graphics);
	}

	private void drawDelivery(Graphics graphics) {
		if(fieldMode==2 || fieldMode==3)
			drawMeter(graphics);
		switch (fieldMode) {
		    case 0: drawBall(); return;
			case 1: drawAimMarker(graphics); break;
			case 2:case 3:case 4: drawAimMarker(graphics); break;
			case 6:
				if (bowlerSprite.getElapsed() >=bowlerSprite.getDuration()- 40 && umpireState != 9) {
					if (bonus < -5 || bonus > 5) {
						setFieldMode(9,4);
					} else {
						lastCommand = 15;
						setUmpireState(9,2);
					}
				}
				break;
			case 8:
				if (bowlerSprite.getElapsed() >= bowlerSprite.getDuration() - 40) {
					if (lastCommand == 15) {
						setState(15);
					} else {
						setState(13);
					}
				}
				break;
				
			case 9:
				if (bowlerSprite.getElapsed() >= bowlerSprite.getDuration() - 40) {
					this.screen.changeScreen(21);
					changesAfterBallIsBowled(5);
					resetDelivery(5);
				}
				break;
		}
		if (fieldMode >= 4 &&umpireState != 6) {
			bowlerSprite.update(tickMillis);
			if (fieldMode != 6) {
				if(isLeftArmBowler()){
					bowlerSprite.setTransform(2);
				}
				else{
				  bowlerSprite.setTransform(0);
				}
			} else {
				if (animStart == 1) {
					bowlerSprite.setTransform(2);
				} else {
					bowlerSprite.setTransform(0);
				}
			}
			batX2 += bowlerSprite.getDeltaX();
			batY2 += bowlerSprite.getDeltaY();
			bowlerSprite.setX(batX2 - cameraX);
			bowlerSprite.setY(batY2 - cameraY2);
			bowlerSprite.paint(graphics);	
		}
		return;
	}

	private void setFieldMode(int state,int anim) {
		this.fieldMode = state;
		if(anim!=-1){
		 bowlerSprite.setAnimation(anim);
		 if(isLeftArmBowler()){
				bowlerSprite.setTransform(2);
			}
			else{
			  bowlerSprite.setTransform(0);
			}
		}
		if (state == 6) {
			sound.playSound((byte)2);
		}
	}

	private int cellIndex(int px, int py) {
		int row = -1, id = -1;
		int side;
		if (isRightHandBat())
			side = 0;
		else
			side = 1;
		row = (py - 65) / 10;
		id = ((px - 130) / 10)+row*6;
		if (side == 0) {
			// mirror the column within its row
			int cellRow = id / 6;
			id = cellRow * 6 - 1 + (6 - id % 6);

		}
		return id;
	}
	
	private void addStat(int kind,int row, int column, int value) {
		if (kind == 0) {
			if (column != 8 && column != 3) {
				this.batStats[row][column] +=value;
			} else {
				this.batStats[row][column] = value;
			}
		} else if (kind == 1) {
			if (column == 8 || column == 3) {
				this.bowlStats[row][column] = value;
			} else {
				this.bowlStats[row][column] +=value;
			}
		}
	}
	
	private void sendSkills() {
		String skills = "";
		int count=0;
		for (int player = 0; player < 11; player++) {
			if (batStats[player][1] > 0 || batStats[player][3] >= 11 || batStats[player][11] > 0) {
				if(batStats[player][9]<=0)
					skills += "$"+userSquad[batStats[player][0]][0]+"~" + batStats[player][1]+ "~" + batStats[player][11]+ "~0";
				else
					skills += "$"+userSquad[batStats[player][0]][0]+"~" + batStats[player][1]+ "~" + batStats[player][11]+ "~"+ ((batStats[player][10] * 6) / batStats[player][9]);
				count +=1;
			}
			if (bowlStats[player][1] > 0 || bowlStats[player][3] >= 11 || bowlStats[player][11] > 0) {
				if(bowlStats[player][9]<=0)
					skills += "$"+opponentSquad[bowlStats[player][0]][0]+"~" + bowlStats[player][1]+ "~" + bowlStats[player][11]+ "~0";
				else
				skills += "$"+opponentSquad[bowlStats[player][0]][0]+"~" + bowlStats[player][1]+ "~" + bowlStats[player][11]+ "~"+ ((bowlStats[player][10] * 6) / bowlStats[player][9]);
				count += 1;
			}
		}
		String params="";
		params += "str=" + count+ skills + "$";
		String url = "http://www.studio.example/fb/cricket_j2me/updatePlayerSkills.jsp?" + params + "&type="+ jadType;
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
				int heightStep = arcLen / dragLimit;
				if (curveAngle < ballPace) {
					ballHeight -= heightStep;
				} else {
					int angle = (curveAngle - ballPace) * (90 / ballPace);
					int sinIndex = angle - (angle / 90) * ((angle % 90) * 2);
					if (sinIndex >= 0 && sinIndex < 90) {
						ballHeight = (sinTable[sinIndex] >> 8) * 2;
					} else if (stoppingFielder == -1) {
						setState(4);
					}
					if (ballY2 - ballHeight < 56 && keeperState == 1) {
						if (ballX2 >= keeperPosX - 30 && ballX2 <= keeperPosX + 30) {
							setKeeperState(2,2);
						} else {
							setKeeperState(2,27);
						}
					}
				}
				int restX = (buttonWidth - buttonX - driftX) % ballPace;
				int restY = (buttonHeight - buttonY - driftY) % ballPace;
				if (restX < 0) {
					driftX--;
					ballX2--;
				} else if (restX > 0) {
					driftX++;
					ballX2++;
				}
				if (restY < 0) {
					driftY--;
					ballY2--;
				} else if (restY > 0) {
					driftY++;
					ballY2++;
				}
				if (curveAngle == ballPace - 1) {
					driftY = 0;
					driftX = 0;
					arcLen = 55;
					buttonX = buttonWidth;
					buttonWidth += bonus * 2;
				}
				int loz = (this.buttonHeight - (strikerStartY - shotModifiers[shotIndex])) / ((100 / dragLimit) - overDelta);
				int lox = (this.buttonHeight - 30) / ((100 / dragLimit) - overDelta);
				int duration = 40;
				for (int i = 0; i < frameDurations[shotIndex].length - 1; i++) {
					duration += frameDurations[shotIndex][i];
				}
				int adx = duration / 40;
				runDelta = ballPace + loz - (adx + curveAngle);
				int sim = levelGrid[getStrikerBand()][getBowlerBand()];
				int yip = sim + 8;
				if (activeSide == 0 && ((screen.isFirePressed() || screen.isFireAltPressed())) && this.strikerState!=1 && this.strikerState!=2) {
					shotResult = timedShotResult(yip, sim, runDelta);
					setStrikerState(1,shotIndex);
					screen.forgetGameplayKeys();
				}
				if (activeSide == 1 && (runDelta == 0 && strikerState!=1)) {
					if (runDelta <= (0 + (yip / 2)) && runDelta >= (0 - ((yip / 2) + yip % 2 - 1))) {
						extraDelta = runDelta;
						inRange = true;
					} else {
						extraDelta = 0;
						inRange = false;
					}
					
					shotResult = rollShotResult(getStrikerBand(), getBowlerBand());
					if (shotResult == 17) {
						catchTimer = randomBetween(0,9);
					}
					setStrikerState(1,shotIndex);
				}
				if (catchTimer > 5 && (runDelta + adx) >= -1 && (runDelta + adx) <= 1 && this.inRange && isFast && this.shotIndex != 15 && !this.ballHit && !dropped) {
					inRange = false;
					isFast = false;
					if (shotResult == 6) {
						commentaryDelay = 0;
					} else {
						commentaryDelay = ballHeight;
					}
					chooseShotDirection();
					setState(2);
					ballHit = true;
				} 
				else if (curveAngle > ((ballPace + lox) >> 1) && !inRange) {
					if (!dropped) 
						dropped = hitsTarget();
					if (dropped)
						setState(14);
				}
				graphics.setColor(0);
				if((ballPace+lox-curveAngle)>=0){
				graphics.fillRect(ballX2-2, ballY2-2, 2, 2);
			    drawAimSprite(graphics, ballX2, ballY2 - ballHeight);
				}
				if(ballPace + lox - curveAngle==0 && this.gameStep==1 && mode == 0){
					if(isRightHandBat()){
							if ((ballX2 > 190 || ((strikerX - ballX2 > 10) && ((bounds - ballX2) > 10))) && !isNoBall) {
								ballHit = true;
								this.addRuns(7);
								setUmpireState(0,5);
							}
						
					}
					else if ((ballX2 < 130 || (ballX2 - strikerX > 10 && (ballX2 - (bounds + 27) > 10))) && !isNoBall) {
						ballHit = true;
						this.addRuns(7);
						setUmpireState(0,5);
					}
				}
				curveAngle++;

				break;
			}
			case 2:
				ballX2 += offsetByAngleX(ballPace, arcX);
				ballY2 += offsetByAngleY(ballPace, arcX);
				if (curveAngle * 4 < 85) {
					if (shotResult >= 6) {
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
				if (this.screen.SCREEN==21 && (ballX2 < ballPace || ballX2 > 320 - ballPace || ballY2 < ballPace || ballY2 > 240 - ballPace)) {
					ballOutOfView = true;
					ballX2 = 726 + ballY2 * 100 / 240 * 208 / 100;
					ballY2 = 311 + ballX2 * 100 / 320 * 42 / 100;
					updateCamera();
					screen.forgetGameplayKeys();
				}
				curveAngle++;
				break;
			case 9:
				stepX = offsetByAngleX(ballTravel, arcZ);
				overDelta = offsetByAngleY(ballTravel, arcZ);
				ballTravel += ballPace;
				int arcAngle=curveAngle*angleStep;
				int arcIndex=arcAngle-(arcAngle/90)*((arcAngle% 90)*2);
				ballX2 =buttonX + stepX;
				ballY2 = buttonY + overDelta;
				if(keeperState!=7 && ballTravel >(distance2-24*ballPace) && aimZone<4){
					   setKeeperState(7, 9+aimZone*3);
				}
				if(arcAngle>=180){
					arcIndex=0;
					curveAngle=0;
					dropOffset=0;
				}
				if(dropOffset>0){
					dropOffset--;
				}
				ballHeight=sinTable[arcIndex]>>8;
				if(keeperState!=8 && keeperState!=9 && distance2<ballTravel){
					if(runCovered%runLength==0)
						setKeeperState(8, 10+aimZone*3);
					else
						setKeeperState(9, 11+aimZone*3);
					setState(0);
				}
				graphics.setColor(0);
				graphics.fillRect(ballX2-cameraX, ballY2-cameraY2, 2, 2);
				drawAimSprite(graphics, ballX2-cameraX, ballY2-ballHeight-dropOffset-cameraY2);
				curveAngle++;
				break;
			case 10: {
				stepX = offsetByAngleX(ballTravel, aimAngle);
				overDelta = offsetByAngleY(ballTravel, aimAngle);
				if (ballTravel < ballSpeed2 || shotResult == 4 || shotResult == 6) {
					ballTravel += ballPace;
				}
				ballX2 = 770 + stepX;
				ballY2 = 311 + overDelta;
				int bounceIndex = 0;
				if (curveAngle / bounceCycle % 2 == 0) {
					bounceIndex = curveAngle % bounceCycle;
				} else {
					bounceIndex = bounceCycle
							- curveAngle % bounceCycle
							* ((curveAngle / bounceCycle) % 2);
				}

				if (shotResult != 6 && shotResult != 17) {
					if (curveAngle > 180) {
						curveAngle++;
						bounceCycle = 5;
						if (curveAngle / bounceCycle % 2 == 0) {
							ballHeight++;
						} else if (ballHeight > 1) {
							ballHeight--;
						}
					} else {
						curveAngle += (180 / ((distance * 50 / 100) / ballPace));
						ballHeight=sinTable[bounceIndex]>>8;
						
					}
				} else {
					if (shotResult == 17) {
						ballHeight=(sinTable[bounceIndex]>>8)*2 + (curveAngle/10);
					} else {
						ballHeight=(sinTable[bounceIndex]>>8)*2;
					}
					int stepLen = ((180-hintPosition) / (distance / ballPace));
					if (stepLen == 1) {
						stepLen = 2;
					}
					if (curveAngle >= ((180 - hintPosition) - (((distance / ballPace) - 90) << 1))) {
						stepLen = ((180-hintPosition) / (distance / ballPace));
					}
					curveAngle += stepLen;
				}
				graphics.setColor(0);
				graphics.fillRect(ballX2-cameraX, ballY2-cameraY2, 2, 2);
				drawAimSprite(graphics, ballX2-cameraX, ballY2-ballHeight-cameraY2);
				int ellipseX = (square(ballX2+11-843) * 1000 / square(843));
				int ellipseY = (square(ballY2-212-187) * 1000 / square(187));
				if ((ellipseX + ellipseY) > 1000 && shotResult == 4) {
					if (chasingFielder != -1) {
						setFielderState(chasingFielder,0,fielderAnimBase(fielderStates[chasingFielder][3]));
					}
					chasingFielder = -1;
					setState(6);
				}
				if ((ellipseX + ellipseY) > 1000 && shotResult == 6) {
					if (chasingFielder != -1) {
						setFielderState(chasingFielder,0,fielderAnimBase(fielderStates[chasingFielder][3]));
					}
					chasingFielder = -1;					
					if(curveAngle>170)
						setState(5);
				}
				break;
			}
			case 14: {
				graphics.setColor(0);
				graphics.fillRect(ballX2-2, ballY2-2, 2, 2);
				drawAimSprite(graphics, ballX2, ballY2 - ballHeight);
				int cellId = cellIndex(aimX, aimY);
				int column = cellId - ((cellId / 6) * 6);
				if (!isNoBall && !this.flagQ && aimCount<18 && ((column == 2 || column == 3)) && this.fieldMode!=6){
					setState(18);
					setFieldMode(6,2);
					setKeeperState(5,5);
				}
				else
					setState(18);		
				break;
			}
			case 18: {
				graphics.setColor(0);
				graphics.fillRect(ballX2-2, ballY2-2, 2, 2);
				drawAimSprite(graphics, ballX2, ballY2 - ballHeight);
				int bounceIndex = 0;
				if (curveAngle / bounceCycle % 2 == 0) {
					bounceIndex = curveAngle % bounceCycle;
				} else {
					bounceIndex = bounceCycle
							- curveAngle % bounceCycle
							* ((curveAngle / bounceCycle) % 2);
				}
				if(curveAngle>0)
					ballHeight=sinTable[bounceIndex]>>8;
				curveAngle += 4;
				if (curveAngle % (bounceCycle * 2) < 4 && bounceCycle > 4) {
					bounceCycle = bounceCycle / 4;
				}
				if (bounceCycle <= 5) {
					setState(0);
					if (fieldMode != 6 && fieldMode != 8 && fieldMode != 9) {
						this.screen.changeScreen(21);
						changesAfterBallIsBowled(6);
						resetDelivery(6);
					}
				}
				break;
			}
		}
	}


	int lastTapTime = 0;
	int travelAngle = 0;
	int pickOffset = 0;
	int meterWidth = 57;

	private int searchAngleForDistance(int degrees) {
		int guess = 1000;
		int upper = 1000;
		int step = 100;
		for (int iter = 0; iter < 15; iter++) {
			final int x = 770 + offsetByAngleX(guess, degrees);
			final int y = 311 + offsetByAngleY(guess, degrees);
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
		aimSprite.update(tickMillis);
		aimSprite.setX(x);
		aimSprite.setY(y);
		aimSprite.setTransform(0);
		aimSprite.paint(g);
	}

	private void chooseShotDirection() {
		chasingFielder = -1;
		pickOffset = 0;
		final int[] slots = new int[5];
		if (shotResult == 1) {
			if (isRightHandBat())
				chasingFielder = GameTables.shotDirections[shotIndex][8];
			else
				chasingFielder = GameTables.shotDirections[shotIndex][2];
			aimAngle = angleBetween(770 - cameraX, 311 - cameraY2,
					fielderStates[chasingFielder][1] - cameraX, fielderStates[chasingFielder][2]
							- cameraY2);
		} else if (isRightHandBat()) {
			aimAngle = GameTables.shotDirections[shotIndex][7];
			chasingFielder = GameTables.shotDirections[shotIndex][8];
		} else {
			aimAngle = GameTables.shotDirections[shotIndex][1];
			chasingFielder = GameTables.shotDirections[shotIndex][2];
		}
	}

	private int shotForCell(int cell, int j) {
		int result = -1;
		int column;
		if (j == 0) {
			column = 1;
		} else if (!isRightHandBat())
			column = j / FixedMath.abs(j) + 1;
		else
			column = -j / FixedMath.abs(j) + 1;
		switch (cell) {
		case 0:
			result = GameTables.shotAngleRanges[GameTables.modeValuesFirst[column]][0];
			break;
		case 1:
			result = GameTables.shotAngleRanges[GameTables.modeValuesSecond[column]][0];
			break;
		case 2:
			result = GameTables.shotAngleRanges[GameTables.modeValuesThird[column]][0];
			break;
		case 3:
			result = GameTables.shotAngleRanges[GameTables.modeValuesFourth[column]][0];
			break;
		case 4:
			result = GameTables.shotAngleRanges[GameTables.modeValuesFifth[column]][0];
			break;
		case 5:
			result = GameTables.shotAngleRanges[GameTables.modeValuesSixth[column]][0];
			break;
		case 6:
			result = GameTables.shotAngleRanges[GameTables.modeValuesSeventh[column]][0];
			break;
		case 7:
			result = GameTables.shotAngleRanges[GameTables.modeValuesEighth[column]][0];
			break;
		case 8:
			result = GameTables.shotAngleRanges[GameTables.modeValuesNinth[column]][0];
			break;
		case 9:
			result = GameTables.shotAngleRanges[GameTables.modeValuesTenth[column]][0];
			break;
		case 10:
			result = GameTables.shotAngleRanges[GameTables.modeValuesEleventh[column]][0];
			break;
		case 11:
			result = GameTables.shotAngleRanges[GameTables.modeValuesTwelfth[column]][0];
			break;
		case 12:
			result = GameTables.shotAngleRanges[GameTables.modeValuesThirteenth[column]][0];
			break;
		case 13:
			result = GameTables.shotAngleRanges[GameTables.modeValuesFourteenth[column]][0];
			break;
		case 14:
			result = GameTables.shotAngleRanges[GameTables.modeValuesFifteenth[column]][0];
			break;
		case 15:
			result = GameTables.shotAngleRanges[GameTables.modeValuesSixteenth[column]][0];
			break;
		case 16:
			result = GameTables.shotAngleRanges[GameTables.modeValuesSeventeenth[column]][0];
			break;
		case 17:
			result = GameTables.shotAngleRanges[GameTables.modeValuesEighteenth[column]][0];
			break;
		case 18:
			result = GameTables.shotAngleRanges[GameTables.modeValuesNineteenth[column]][0];
			break;
		case 19:
			result = GameTables.shotAngleRanges[GameTables.modeValuesTwentieth[column]][0];
			break;
		case 20:
			result = GameTables.shotAngleRanges[GameTables.modeValuesTwentyFirst[column]][0];
			break;
		case 21:
			result = GameTables.shotAngleRanges[GameTables.modeValuesTwentySecond[column]][0];
			break;
		case 22:
			result = GameTables.shotAngleRanges[GameTables.modeValuesTwentyThird[column]][0];
			break;
		case 23:
			result = GameTables.shotAngleRanges[GameTables.modeValuesTwentyFourth[column]][0];
			break;
		}
		return result;
	}

	private void drawAimMarker(Graphics g) {
		drawAimSprite(g, aimX, aimY);
	}
	
	private void drawMeter(Graphics g) {
		
		if (animStart == 0) {
			markerX = 65 - (meterWidth >> 1);
		} else {
			markerX = 255 - (meterWidth >> 1);
		}
		
		if (fieldMode == 2 || fieldMode == 3) {
			int speedFactor = GameTables.outcomeWeightsDescending[getStrikerBand()][getBowlerBand()];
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
					meterSprites[fieldMode - 2].setAnimation(5);
				} else {
					meterSprites[fieldMode - 2].setAnimation(4);
				}
			} else {
				meterSprites[fieldMode - 2].setAnimation(6);
			}
			meterSprites[fieldMode - 2].setFrameIndex(paintIndex);
			actionTimer++;
		}
		
		if (fieldMode == 2) {
			meterSprites[0].update(tickMillis);
		}
		
		meterSprites[0].setX(markerX);
		meterSprites[0].setY(markerY - 22);
		meterSprites[0].paint(g);
		if (activeSide == 0) {
			meterSprites[1].update(tickMillis);
		}
		meterSprites[1].setX(markerX);
		meterSprites[1].setY(markerY - 22);
		meterSprites[1].paint(g);
	}

	ScrollLayer deliveryLayer;

	public final int offsetByAngleX(int length, int degrees) {
		return FixedMath.mulFixed(length, FixedMath.cosine(FixedMath.mulFixed(
				(degrees << FixedMath.FIX_SHIFT) / 360 << 1, angleShift)));
	}

	public final int offsetByAngleY(int length, int degrees) {
		return FixedMath.mulFixed(length, -FixedMath.sine(FixedMath.mulFixed(
				(degrees << FixedMath.FIX_SHIFT) / 360 << 1, angleShift)));
	}

	private void drawActiveLayer(Graphics g) {
		if (screen.SCREEN == 21) {
			deliveryLayer.setOrigin(cameraX, cameraY2);
			deliveryLayer.render(g);
		} else if (screen.SCREEN == 13) {
			updateCamera();
			groundLayer.setOrigin(cameraX, cameraY2);
			groundLayer.render(g);
		}
	}

	int pathX = 0;
	int pathY = 0;

	public final void updateCamera() {
		clampCamera();
	}

	private void clampCamera() {
		if (gameStep == 10 || gameStep == 9) {
			int dx = 0;
			int angle = 0;
			if (gameStep == 10) {
				angle = aimAngle;
			} else {
				angle = arcZ;
			}
			dx = offsetByAngleX(ballPace, angle);
			int dy = offsetByAngleY(ballPace, angle);
			pathX = dx + pathX;
			pathY = dy + pathY;
		}
		cameraX = ballX2 - 160;
		cameraY2 = ballY2 - 120;
		if (cameraX <= 50) {
			cameraX = 50;
		} else if (cameraX + screen.getWidth() >= mapWidth) {
			cameraX = mapWidth - screen.getWidth();
		}
		if (cameraY2 <= 0) {
			cameraY2 = 0;
		} else if (cameraY2 + screen.getHeight() >= mapHeight) {
			cameraY2 = mapHeight - screen.getHeight();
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
			pathX = ballX2 = buttonX;
			pathY = ballY2 = buttonY;
			buttonWidth = aimX;
			buttonHeight = aimY;
			break;
		case 2: // '\002'
			curveAngle = 0;
			angleStep = 0;
			if (isRightHandBat()) {
				arcX = aimAngle - GameTables.shotAngleRanges[shotIndex][7];
				arcX = arcX * 100
						/ (GameTables.shotAngleRanges[shotIndex][8] - GameTables.shotAngleRanges[shotIndex][7]);
				arcX = arcX
						* (GameTables.shotAngleRanges[shotIndex][6] - GameTables.shotAngleRanges[shotIndex][5])
						/ 100 + GameTables.shotAngleRanges[shotIndex][5];
			} else {
				arcX = aimAngle - GameTables.shotAngleRanges[shotIndex][3];
				arcX = arcX * 100
						/ (GameTables.shotAngleRanges[shotIndex][4] - GameTables.shotAngleRanges[shotIndex][3]);
				arcX = arcX
						* (GameTables.shotAngleRanges[shotIndex][2] - GameTables.shotAngleRanges[shotIndex][1])
						/ 100 + GameTables.shotAngleRanges[shotIndex][1];
			}
			if (arcX >= 360) {
				arcX -= 360;
			}
			if (shotResult <= 4) {
				ballPace = 20;
			} else if (shotResult == 6) {
				ballPace = 25;
			}
			break;
		case 3 : // '\003'
		case 14 : // '\016'
		default :
			break;
		case 4: // '\004'
			if (!ballHit && strikerState != 1) {
				changesAfterBallIsBowled(7);
				resetDelivery(7);
			}
			break;
		case 5: // '\005'
			if (mode == 2) {
				totalSixes++;
				int saved = 0;
				try {
					saved = Integer.parseInt(labels[7]);
				} catch (NumberFormatException _ex) {
				}
				checkSixesAchievements(saved + totalSixes);
			}
			addRuns(6);
			// fall through
		case 6: // '\006'
			if (state == 6) {
				if (mode == 2) {
					totalFours++;
					int saved = 0;
					try {
						saved = Integer.parseInt(labels[6]);
					} catch (NumberFormatException _ex) {
					}
					checkFoursAchievements(saved + totalFours);
				}
				addRuns(4);
			}
			if (chasingFielder != -1) {
				setFielderState(
						chasingFielder,
						0,
						fielderAnimBase(fielderStates[chasingFielder][3]));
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
			changesAfterBallIsBowled(8);
			resetDelivery(8);
			break;
		case 8 : // '\b'
			ballX2 = fielderStates[chasingFielder][1];
			ballY2 = fielderStates[chasingFielder][2];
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
			distance2 = distance(
					buttonX - cameraX, buttonY - cameraY2,
					targetX
							- cameraX, targetY - cameraY2);
			int reach = distance2 * 80 / 100;
			if (shotResult == 1) {
				ballPace = distance / 46;
			} else if (shotResult == 2) {
				ballPace = distance / 32;
			} else if (shotResult == 3) {
				ballPace = distance / 46;
			}
			if (ballPace < 4) {
				ballPace = 4;
			}
			angleStep = 180 / (reach / ballPace);
			ballTravel = 0;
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
			travelDistance = 0;
			if (aimAngle >= 10 && aimAngle <= 150) {
				cameraY = 1;
			}
			configureShot(shotResult);
			pathY = 0;
			pathX = 0;
			buttonX = ballX2;
			buttonY = ballY2;
			lastTapTime = 0;
			dragLimit = ballPace;
			int divisor = commentaryDelay / 39 + 2;
			ballHeight = commentaryDelay / divisor;
			bounceCycle = 90;
			int index = GameTables.sinTable.length / 2;
			int span = GameTables.sinTable.length / 2;
			// binary search of the weight table for the current height
			for (int step = 0; step < 15; step++) {
				if (ballHeight >= GameTables.sinTable[index] >> 8
						&& ballHeight <= GameTables.sinTable[index + 1] >> 8) {
					curveAngle = index;
					break;
				}
				if (ballHeight > GameTables.sinTable[index] >> 8) {
					index += span / 2;
					span /= 2;
				} else if (ballHeight < GameTables.sinTable[index] >> 8) {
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
			recordWicket(state);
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
			if (wicketsLost <= 10) {
				gameOver = true;
				if (mode == 3) {
					keyThreshold = -100;
					statusCode = 0;
					screen.changeScreen(90);
				} else {
					screen.changeScreen(93);
				}
			}
			changesAfterBallIsBowled(9);
			resetDelivery(9);
			break;
		case 18 : // '\022'
			ballHeight += strikerStartY - ballY2 + 10;
			ballY2 = strikerStartY + 10;
			bounceCycle = 90;
			if (ballHeight > GameTables.sinTable[89] >> 8) {
				ballHeight = GameTables.sinTable[89] >> 8;
			}
			System.out
					.println((new StringBuffer("curve ")).append(ballHeight)
							.toString());
			int pos = GameTables.sinTable.length / 2;
			int half = GameTables.sinTable.length / 2;
			for (int step = 0; step < 15; step++) {
				if (ballHeight >= GameTables.sinTable[pos] >> 8
						&& ballHeight <= GameTables.sinTable[pos + 1] >> 8) {
					curveAngle = pos;
					break;
				}
				if (ballHeight > GameTables.sinTable[pos] >> 8) {
					pos += half / 2;
					half /= 2;
				} else if (ballHeight < GameTables.sinTable[pos] >> 8) {
					pos -= half / 2;
					half /= 2;
				}
			}

			curveAngle = 180 - curveAngle;
			System.out
					.println((new StringBuffer("AFTER nonStrikerY\t")).append(ballY2)
							.append("\tcurve\t").append(ballHeight)
							.append("\tmCurve\t").append(commentaryDelay)
							.append("\tsY\t")
							.append(strikerStartY).toString());
			break;
		case 16: // '\020'
			lastCommand = state;
			screen.changeScreen(35);
			showOutcome(5, 6);
			break;
		}
	}

	public void configureShot(int shotType) {
		int slot = chasingFielder;
		int stepSize = 23;
		int stepCount = 18;
		int span = 0;
		switch (shotType) {
		case 1: // '\001'
			int direct = distance(770 - cameraX, 311 - cameraY2,
					fielderStates[slot][1] - cameraX, fielderStates[slot][2] - cameraY2);
			ballSpeed2 = searchAngleForDistance(aimAngle);
			if (ballSpeed2 < direct)
				ballSpeed2 = 90 * ballSpeed2 / 100;
			else
				ballSpeed2 = direct;
			if (fielderStates[slot][9] != aimAngle) {
				fielderStates[slot][10] = fielderStates[slot][1] = 770 + offsetByAngleX(
						ballSpeed2, aimAngle);
				fielderStates[slot][11] = fielderStates[slot][2] = 311 + offsetByAngleY(
						ballSpeed2, aimAngle);
			}
			span = stepSize + (ballSpeed2 * 100) / 900 * stepCount / 100;
			int count = ballSpeed2 / span;
			int rest = ballSpeed2 % span;
			ballTravel = curveAngle * count;
			ballPace = count;
			travelAngle = angleBetween(fielderStates[slot][1] - cameraX,
					fielderStates[slot][2] - cameraY2,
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
			if (shotType == 2) {
				ballSpeed2 = 70 * ballSpeed2 / 100;
			} else if (shotType == 3) {
				ballSpeed2 = 90 * ballSpeed2 / 100;
			} else if (shotType == 17) {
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
			ballTravel = curveAngle * stepCount;
			ballPace = stepCount;
			if (shotType == 4 || shotType == 6) {
				ballPace = stepCount * 3 / 2;
			}
			distance = ballSpeed2 - remainder;
			int endX = 0;
			int endY = 0;
			if (shotType == 4 || shotType == 6) {
				stepSize = span / (span / 100 + 1);
				int shortRest = span % stepSize;
				endX = 770 + offsetByAngleX(span - shortRest, aimAngle);
				endY = 311 + offsetByAngleY(span - shortRest, aimAngle);
			} else {
				endX = 770 + offsetByAngleX(ballSpeed2 - remainder, aimAngle);
				endY = 311 + offsetByAngleY(ballSpeed2 - remainder, aimAngle);
			}
			travelAngle = angleBetween(fielderStates[slot][1]
					- cameraX, fielderStates[slot][2] - cameraY2,
					endX - cameraX, endY - cameraY2);
			angleStep = stepSize - distance(endX - cameraX, endY - cameraY2, fielderStates[slot][1] - cameraX, fielderStates[slot][2] - cameraY2) / cameraY;
			if (shotType == 6 || shotType == 4) {
				angleStep = 2 * angleStep / 3;
			}
			if (angleStep < 0) {
				fielderStates[slot][10] = fielderStates[slot][1] = fielderStates[slot][1]
						+ offsetByAngleX(
								-(angleStep * cameraY),
								travelAngle);
				fielderStates[slot][11] = fielderStates[slot][2] = fielderStates[slot][2]
						+ offsetByAngleY(
								-(angleStep * cameraY),
								travelAngle);
				setChaseAnimation(fielderStates[slot][3],
						fielderStates[slot][0], slot, travelAngle);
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
	public boolean isRightHandBat() {
		if (activeSide == 0 && userSquad[strikerIndex][5] == 0) {
			return true;
		} else if (activeSide == 1 && opponentSquad[strikerIndex][5] == 0) {
			return true;
		}
		return false;
	}

	public boolean isLeftArmBowler() {
		if (bowlingEleven[bowlerSlot][12] == 1) {
			return true;
		}
		return false;
	}

	int travelDistance = 0;

	public boolean hitsTarget() {
		boolean flag = false;
		bowlerPlayers[0].x = 0;
		bowlerPlayers[0].y = 0;
		actors[0].fillRegions(bowlerPlayers, 0);
		bowlerPlayers[0].x += strikerX;
		bowlerPlayers[0].y += strikerY;
		if (bowlerPlayers[0].intersects(ballX2, ballY2 - ballHeight, 2, 2)
				&& bowlerPlayers[0].intersects(ballX2, ballY2, 2, 2)) {
			flag = true;
		}
		return flag;
	}

	public static int mapCols;
	public static int mapRows;

	public void onPointerDragged(int x, int y) { }
	public void onFrame(int timeInterval) { }
	public void addStumps(short x, short y, short anim, byte halfWidth, int kind, byte halfHeight) {
		stumpsData[stumpsCount][0] = x;
		stumpsData[stumpsCount][1] = y;
		stumpsData[stumpsCount][2] = anim;
		stumpsData[stumpsCount][3] = halfWidth;
		stumpsData[stumpsCount][4] = (short)kind;
		stumpsData[stumpsCount][5] = halfHeight;
		stumpsCount++;
	}
	
	int imageId;
	
	public void initMapLayers(int w, int h) {
		mapCols = w;
		mapRows = h;
		if (keyRepeat == 0) {
			deliveryLayer = ScrollLayer.create(screen.getWidth(),
					screen.getHeight());
			deliveryLayer.setTiles(screen.getWidth(),
					screen.getHeight(),
					ResourceManager.getImage(imageId),
					tileWidth, tileHeight);

			deliveryLayer.configure(
					500,
					false);
		}
		if (keyRepeat == 1) {
			groundLayer = ScrollLayer.create(screen.getWidth(),
					screen.getHeight());
			groundLayer.setTiles(screen.getWidth(),
					screen.getHeight(),
					ResourceManager.getImage(imageId),
					tileWidth, tileHeight);
			groundLayer
					.configure(500, false);
			mapWidth = mapCols * tileWidth;
			mapHeight = mapRows * tileHeight;
		}
	}
	
	public void setMapTile(int col, int row, int tile) {
		if (keyRepeat == 0) {
			deliveryLayer.setTile(col, row, tile);
		}
		if (keyRepeat == 1) {
			groundLayer.setTile(col, row, tile);
		}
	}
	
	public void setLayerConfig(int recommendedWidth, int recommendedHeight, int normalImageId, int normalLayerTileWidth, int normalLayerTileHeight, int extraFlag, int correctPadY) {
		imageId = normalImageId;
		tileWidth = normalLayerTileWidth;
		tileHeight = normalLayerTileHeight;
	}
	
	void setCameraPosition(int x, int y) {
		cameraX = x;
		cameraY2 = y;
	}
	
	public void onPointerPressed(int x, int y) {
	}


	int pendingX;
	int pendingY;
	int touchX;
	int touchY;
	int buttonOffset;
	public int contentLength;
	public boolean responseReady;
	public byte[] responseBytes;
	private byte[] rawResponse;
	boolean inviteSent;
	String listReply;
	int pageImageBase;
	boolean needsAchievements = true;
	private String[][] topBatsmen = new String[11][4];
	private byte colKey = 1;
	private byte colValue = 2;
	private byte colLabel = 3;
	String[] opponentFields = new String[7];
	boolean challengeSet;
	boolean challengeNewsPending;
	boolean resultNewsPending;
	boolean responseReceived;
	boolean fbConnected;
	boolean replySucceeded;
	String fbUserId;
	int dataSlot = -1;
	String pendingAchievementUrl;
	String pendingScoreUrl;

	public void placeMapObject(int type, int x, int y) {

		if (this.keyRepeat == 0) {
			if (type == 52) {
				this.nonStrikerX = x;
				this.nonStrikerStartX = x;
				this.nonStrikerY = y;
				this.nonStrikerStartY = y;
				return;
			} else if (type == 58) {
				touchX = x;
				touchY = y;
				this.deliveryLayer.draw(this.pitchSheet.getFrame(0), x, y, 0);
				this.randomInt(16);
				return;
			} else if (type == 62) {
				this.strikerX = x;
				this.strikerStartX = x;
				this.strikerY = y;
				this.strikerStartY = y;
				return;
			} else if (type == 68) {
				this.addStumps((short) x, (short) y, (short) 3, (byte) 1, 1, (byte) 1);

				return;
			} else if (type == 70) {
				this.bounds = x;
				this.buttonOffset = y;
				this.addStumps((short) x, (short) y, (short) 0, (byte) 1, 0, (byte) 1);

				return;
			} else if (type == 74) {
				this.umpireX = x;
				this.umpireY = y;

				return;
			} else if (type == 78) {
				this.keeperPosX = x;
				this.keeperPosY = y;
				this.anchorX2 = this.keeperPosX;
				this.anchorY2 = this.keeperPosY;
				return;
			}
			return;
		}
		if (this.keyRepeat == 1) {
			// commands 0..26 each register a new player entry at the given position
			for (int entry = 0; entry <= 26; ++entry) {
				if (type == entry) {
					this.fieldPlacements[this.frameCount][0] = (short) this.randomInt(2);
					this.fieldPlacements[this.frameCount][3] = (short) this.randomInt(3);
					this.fieldPlacements[this.frameCount][1] = x;
					this.fieldPlacements[this.frameCount][2] = y;
					this.fieldPlacements[this.frameCount][4] = x;
					this.fieldPlacements[this.frameCount][5] = y;
					this.fieldPlacements[this.frameCount][6] = this.fieldPlacements[this.frameCount][0];
					++this.frameCount;
					return;
				}
			}

			if (type == 32) {
				this.groundLayer.draw(this.furnitureSheet.getFrame(0), x, y, 0);
				return;
			} else if (type == 33) {
				this.groundLayer.draw(this.furnitureSheet.getFrame(1), x, y, 0);
				return;
			} else if (type == 34) {
				this.groundLayer.draw(this.furnitureSheet.getFrame(2), x, y, 0);
				return;
			} else if (type == 35) {
				this.groundLayer.draw(this.furnitureSheet.getFrame(3), x, y, 0);
				return;
			} else if (type == 46) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(11), x, y, 0);
				return;
			} else if (type == 47) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(12), x, y, 0);
				return;
			} else if (type == 48) {
				this.ballStartX = x;
				this.ballStartY = y;
				return;
			} else if (type == 49) {
				this.ballEndX = x;
				this.ballEndY = y;
				return;
			} else if (type == 50) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(23), x, y, 0);
				return;
			} else if (type == 51) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(24), x, y, 0);
				return;
			} else if (type == 57) {
				this.nonStrikerCreaseX = x;
				this.nonStrikerCreaseY = y;

				return;
			} else if (type == 59) {
				this.pendingX = x;
				this.pendingY = y;
				this.groundLayer.draw(this.pitchSheet.getFrame(1), x, y, 0);
				return;
			} else if (type == 67) {
				this.strikerCreaseX = x;
				this.strikerCreaseY = y;

				return;
			} else if (type == 69) {
				this.addStumps((short) x, (short) y, (short) 4, (byte) 1, 3, (byte) 1);
				return;
			} else if (type == 71) {
				this.addStumps((short) x, (short) y, (short) 4, (byte) 1, 2, (byte) 1);
				return;
			} else if (type == 72) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(21), x, y, 0);
				return;
			} else if (type == 73) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(22), x, y, 0);
				return;
			} else if (type == 75) {
				this.groundUmpireX = x;
				this.groundUmpireY = y;

				return;
			} else if (type == 76) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(7), x, y, 0);
				return;
			} else if (type == 77) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(8), x, y, 0);
				return;
			} else if (type == 79) {
				this.anchorX1 = x;
				this.anchorY1 = y;

				return;
			} else if (type == 80) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(2), x, y, 0);
				return;
			} else if (type == 81) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(9), x, y, 0);
				return;
			} else if (type == 82) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(10), x, y, 0);
				return;
			} else if (type == 83) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(0), x, y, 0);
				return;
			} else if (type == 84) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(1), x, y, 0);
				return;
			} else if (type == 87) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(3), x, y, 0);
				return;
			} else if (type == 88) {
				this.groundLayer.draw(this.backgroundSheet.getFrame(4), x, y, 0);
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
			this.sendRequest(url, null);
			this.lastRequestType = this.currentRequest;
		} catch (Exception ue) {

			this.responseCode = -1;

		}
	}

	public void onResponse(int code, byte[] bytes) {
		int request = this.currentRequest;
		try {
			this.responseReceived = true;
			this.replyStatus = this.responseCode = code;
			this.responseBytes = bytes;
			this.responseReady = true;
			this.contentLength = this.getContentLength();
			this.rawResponse = bytes;

			if (code == -404 || code == -9) {
				if (this.currentRequest == 29 || this.currentRequest == 26) {

					this.syncScoreUrl(0);
					this.connector.enqueue(this.pendingScoreUrl, 29);
				} else if (this.currentRequest == 36) {
					this.syncAchievementUrl((byte) 0);
					this.connector.enqueue(this.pendingAchievementUrl, 36);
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

									this.loginState = 2;
									i = contentString.indexOf("$", contentString.indexOf("Success"));

									this.screen.tadkaId = new StringBuffer("T_")
											.append(contentString.substring(i + 1, contentString.length()).trim()).toString();
									if (this.screen.previousScreen == 46) {
										this.screen.playerName = this.screen.enteredPassword;
										this.screen.accountPassword = this.screen.enteredUserName;
										this.saveAppString((byte) 9,
												this.screen.playerName);
									}
									this.screen.SCREEN = 45;
								} else {

									this.loginState = 3;
									this.screen.SCREEN = 45;
								}

								break;
							case 5:
								if (contentString.trim().startsWith("OK")) {
									i = contentString.indexOf("$");

									if (i != -1) {
										int j = contentString.indexOf("$", i + 1);
										this.screen.playerName = contentString.substring(i + 1, j);
										this.screen.accountPassword = contentString.substring(j + 1, contentString.indexOf("$", j + 1));

										this.saveAppString((byte) 9, this.screen.playerName);
									}
									this.loginState = 7;
								} else if (contentString.indexOf("NOK$USERALREADYPRESENT") != -1) {

									this.loginState = 8;
									this.screen.SCREEN = 45;

								} else {

									this.loginState = 6;
									this.screen.SCREEN = 45;
								}

								break;

						}
					}

					this.menuFocus = -1;
					return;
				} else {

					this.loginState = 9;
					this.menuFocus = -1;
					return;
				}
			}
			switch (this.currentRequest) {
				case 0: {
					this.facebookUid = this.fbUserId = parseTildeField(this.responseText);

					if (this.fbUserId == null) {

						this.fbLinked = this.fbConnected = false;
						this.screen.errorCount++;
						this.drawn = true;
						return;
					}

					if (!this.screen.isError) {
						contentString = new StringBuffer("http://games.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=").append(this.fbUserId).append("&type=41").toString();
						connector.enqueue(contentString, 33);
					}
					connector.enqueue("http://notify.example/fb/cricket_j2me/fbnotif.jsp?gameid=" + gameId + "&id=" + playerId + "&fbuid=" + fbUserId, 34);
					this.fbLinked = this.fbConnected = true;

					if (this.mode == 2) {
						this.backdropImage = null;

						this.screen.stateTimer = 0;
						this.responseText = null;
						this.currentRequest = 24;

						this.requestPage(this.currentRequest, 0, 12);
						this.screen.changeScreen(62);

					} else {
						if (!this.screen.isError) {

							try {
								this.screen.stateTimer = 0;
								this.currentRequest = 18;
								this.screen.changeScreen(20);

							} catch (Exception e) {
							}
						} else if (this.screen.isError) {
							this.responseText = null;
							this.screen.stateTimer = 0;
							this.currentRequest = 33;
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

					this.screen.profileData = this.responseText;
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
						this.alreadyChallenged = false;

					} else {
						this.alreadyChallenged = true;

					}
				}
				break;
				case 10: {

					if (this.responseText.trim().equals("0")) {
						this.replySucceeded = true;
					} else {
						this.replySucceeded = false;
					}
				}
				break;
				case 11: {


					if (this.resultNewsPending) {
						this.resultNewsPending = false;
					}
					this.loadRows(this.responseText.trim());
				}
				break;
				case 12: {

					if (this.challengeNewsPending) {
						this.challengeNewsPending = false;
					}
					this.listReply = this.responseText.trim();
					this.applyResponse(this.responseText.trim());
					this.captainPicked = false;
				}
				break;

				case 13: {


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
						this.listReply = this.responseText.trim();

						int i = this.parseCount(this.listReply);

						if (i > 0) {

							this.dataSlot = i;
						} else {
							this.dataSlot = 0;
						}

						this.resultCount = this.dataSlot;
						this.extendedRows = true;
						this.loadColumns(this.listReply, this.dataSlot);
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

						this.screen.parseChallengeMatchId(this.responseText.trim());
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


					this.parseOpponent(this.responseText.trim());
					this.resources.cancel();

					this.resources = new ImageDownloader(this);
					this.resources.startLoading(5, 0);
					this.pageImageBase = 0;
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
					this.userTeam = (byte) this.randomBetween(0, 8);
					this.userTeamIndex = this.userTeam;
					this.opponentTeamIndex = (byte) this.randomBetween(0, 8);
					if (this.opponentTeamIndex == this.userTeamIndex) {
						++this.opponentTeamIndex;
						if (this.opponentTeamIndex > 8) {
							this.opponentTeamIndex = (byte) this.randomBetween(0, 7);
						}
					}

					this.pickOpponentSquad(this.itemStats, this.playerNames);
					this.refreshTables(this.itemStats, this.playerNames);
					this.activeSide = 0;

					this.opponentUid = Long.parseLong(this.opponentFields[0]);

					this.opponentName = this.opponentFields[1];

					this.opponentLevel = findLevelIndex(Integer.parseInt(
							this.opponentFields[3]));
					this.maxOvers = GameTables.levelTable[this.opponentLevel][1];
					this.currentOvers = Integer.parseInt(this.opponentFields[3])
							- GameTables.levelTable[this.opponentLevel - 1][2];
					this.active = false;
					this.chaseTarget = 0;
					this.resetMatch();
					this.backdropImage = scaleImage(this.backdropImage, 60, 60);
					if (this.avatarImage == null) {
						this.avatarImage = this.resources.placeholder;
					}
					this.avatarImage = scaleImage(this.avatarImage, 60, 60);
				}
				break;
				case 26: {

					if (this.responseText.startsWith("success")) {

						this.pendingScoreUrl = "";
						this.syncScoreUrl(1);
						this.replySucceeded = true;
					} else {
						this.replySucceeded = false;
					}
					this.avatarImage = scaleImage(this.avatarImage, 60, 60);
				}
				break;
				case 27: {


					if (this.responseText.trim().startsWith("Error")) {
						break;
					}
					this.parseFriends(this.responseText.trim());
					this.screen.SCREEN = 65;
				}
				break;
				case 28: {

					this.challengeMatchId = Integer.parseInt(this.responseText.trim());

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
					this.userTeam = (byte) this.randomBetween(0, 8);
					this.userTeamIndex = this.userTeam;
					this.opponentTeamIndex =
							(byte) this.randomBetween(0, 8);
					if (this.opponentTeamIndex == this.userTeamIndex) {
						++this.opponentTeamIndex;
						if (this.opponentTeamIndex > 8) {
							this.opponentTeamIndex = (byte) this.randomBetween(0, 7);
						}
					}

					this.pickOpponentSquad(this.itemStats, this.playerNames);
					this.refreshTables(this.itemStats, this.playerNames);
					this.activeSide = 0;

				}
				break;
				case 29: {

					if (this.responseText.startsWith("success")) {
						this.pendingScoreUrl = "";
						this.syncScoreUrl(1);
						this.replySucceeded = true;
						this.handleCommand(this.responseText.trim(), this.currentRequest);
					} else {
						this.replySucceeded = false;
					}


				}
				break;

				case 30: {
					this.handleCommand(this.responseText.trim(), this.currentRequest);
					}
				break;

				case 31: {

					if (this.responseText.trim().startsWith("Error") || this.responseText.trim()
							.startsWith("Exception")) {

						this.drawn = true;


						this.screen.setSoftKeys(1);

					} else {
						this.parseStandings(this.responseText.trim(), this.currentRequest);
					}
				}
				break;
				case 33: {


					this.parseAchievements(this.responseText.trim());


				}
				break;
				case 38: {
					this.screen.changeScreen(72);
				}
				break;
				case 40: {

					if (this.responseText != null) {

						try {
							this.pendingResult = Integer.parseInt(this.responseText
									.toString().substring(0, 1));

						} catch (Exception e) {

						}
					}
				}
				break;
				case 41: {
					if (this.responseText != null) {
						try {
							this.parseTopBatsmen(this.responseText.toString());
							this.records = this.topBatsmen;
							this.recordRank = this.dialogCount;

						} catch (Exception e) {

						}
					}
				}
				break;
			}
			proceed(code, request);
		}
		catch (Exception e) {
			this.drawn = this.screen.SCREEN == 20 || this.screen.SCREEN == 30;
			return;
		}
	}




	/*
	 * Parses 70 '~'-separated values into serverAchievements as (index, value) pairs.
	 */
	public synchronized void parseAchievements(String data) {


		this.needsAchievements = false;
		this.achievements = this.serverAchievements;

		String rest = data;
		for (int i = 0; i < 70; i++) {
			String token;

			if (rest.indexOf("~") != -1) {
				token = rest.substring(0, rest.indexOf("~"));
			} else {
				token = rest;
			}
			for (int j = 0; j < 2; j++) {
				if (j == 0) {
					this.serverAchievements[i][j] = i;
				} else {
					this.serverAchievements[i][j] = Integer.parseInt(token);
				}


			}
			if (rest.indexOf("~") != -1) {
				rest = rest.substring(
						rest.indexOf("~") + 1, rest.length());
			}
		}





	}

	/*
	 * Parses the row count followed by '~'-separated fields; rows end with '$',
	 * the last one with '%'.
	 */
	private void parseTopBatsmen( String data)
	{
		this.dialogCount = Integer.parseInt(data.substring(0, data.indexOf('~')));
		int pos = data.indexOf('~', 0);

		for (int i = 0; i <= this.dialogCount; i++)
		{
			int keyEnd = data.indexOf('~', pos + 1);
			if (i == this.dialogCount) {
				this.topBatsmen[i][0] = data.substring(
						data.indexOf('%') + 1, data.indexOf('~', data.indexOf('%') + 1));
			} else {
				this.topBatsmen[i][0] = new StringBuffer().append(i + 1).toString();
			}
			this.topBatsmen[i][this.colKey] = data.substring(pos + 1, keyEnd);
			int valueStart = data.indexOf('~', keyEnd);

			int valueEnd = data.indexOf('~', valueStart + 1);

			this.topBatsmen[i][this.colValue] = data.substring(valueStart + 1,
					valueEnd);

			int labelStart = data.indexOf('~', valueEnd);
			int labelEnd;
			if (i + 1 == this.dialogCount) {
				labelEnd = data.indexOf('%', labelStart + 1);
			} else {
				labelEnd = data.indexOf('$', labelStart + 1);
			}
			this.topBatsmen[i][this.colLabel] = data.substring(labelStart + 1, labelEnd);

			if (i + 1 == this.dialogCount)
				pos = data.indexOf('~', labelEnd);
			else
				pos = data.indexOf('$', labelEnd);
		}
	}

	/*
	 * Parses two tables of up to 6 rows with 3 columns each, each followed by
	 * a 3-field row, and populates the arrays.
	 */
	public void parseStandings( String data,
							int context) {
		String rest = data.trim();


		String firstTable = rest.substring(0,
				rest.indexOf("%"));

		rest = rest.substring(rest.indexOf("%") + 1, rest.length());

		String firstFooter = rest.substring(0,
				rest.indexOf("$"));

		rest = rest.substring(rest.indexOf("$") + 1, rest.length());

		String secondCount = rest.substring(0,
				rest.indexOf("$"));

		String secondTable = rest.substring(rest.indexOf("$") + 1, rest
				.indexOf("%") + 1);

		String secondFooter = rest
				.substring(rest.indexOf("%") + 1, rest.length());

		int firstCount = Integer.parseInt(firstTable.substring(0,
				firstTable.indexOf("$")));



		firstTable = firstTable.substring(
				firstTable.indexOf("$") + 1, firstTable.length());

		if (firstCount < 6) {
			this.friendsTabCount = Integer
					.parseInt(firstCount + "");
		} else {
			this.friendsTabCount = 6;
		}

		this.friendsTabRows = new String[this.friendsTabCount][3];

		for (int row = 0; row < this.friendsTabCount; row++) {
			String record = firstTable.substring(
					0, firstTable.indexOf("$"));

			for (int column = 0; column
					< 3; column++) {

				String value;
				if (record.indexOf("~") != -1) {
					value = record.substring(
							0, record.indexOf("~"));
				} else {
					value = record;
				}

				this.friendsTabRows[row][column] = value;

				if (record.indexOf("~") != -1) {
					record = record.substring(
							record.indexOf("~") + 1, record.length());
				}
			}

			firstTable = firstTable.substring(
					firstTable.indexOf("$") + 1, firstTable.length());
		}

		this.friendsTabOwnRow = new String[3];

		for (int i = 0; i
				< 3; i++) {
			String value = "";
			if (firstFooter.indexOf("~") != -1) {
				value = firstFooter.substring(
						0, firstFooter.indexOf("~"));
			} else {
				value = firstFooter;
			}
			this.friendsTabOwnRow[i] = value;

			if (firstFooter.indexOf("~") != -1) {
				firstFooter = firstFooter.substring(
						firstFooter.indexOf("~") + 1, firstFooter.length());
			}
		}

		if (Integer.parseInt(secondCount) < 6) {
			this.allPlayersTabCount = Integer.parseInt(secondCount);
		} else {
			this.allPlayersTabCount = 6;
		}

		this.allPlayersTabRows = new String[this.allPlayersTabCount][3];

		for (int row = 0; row < this.allPlayersTabCount;
			 row++) {

			String record = secondTable.substring(
					0, secondTable.indexOf("$"));

			for (int column = 0;
				 column < 3; column++) {
				String value = "";
				if (record.indexOf("~") != -1) {
					value = record.substring(
							0, record.indexOf("~"));
				} else {
					value = record;
				}

				this.allPlayersTabRows[row][column] =
						value;

				if (record.indexOf("~") != -1) {
					record = record.substring(
							record.indexOf("~") + 1, record.length());
				}
			}

			secondTable = secondTable.substring(
					secondTable.indexOf("$") + 1, secondTable.length());

		}


		this.allPlayersTabOwnRow = new String[3];

		for (int i = 0;
			 i < 3; i++) {
			String value = "";
			if (secondFooter.indexOf("~") != -1) {
				value = secondFooter.substring(
						0, secondFooter.indexOf("~"));
			} else {
				value = secondFooter;
			}

			this.allPlayersTabOwnRow[i] =
					value;
			if (secondFooter.indexOf("~") != -1) {
				secondFooter = secondFooter.substring(
						secondFooter.indexOf("~") + 1, secondFooter.length());
			}
		}

	}

	/**
	 * Splits seven '~'-separated fields into opponentFields and reads the
	 * country index from the last one.
	 */
	public void parseOpponent(String data) {
		String rest = data.trim();
		String field = "";

		for (int i = 0; i < 7; i++) {
			if (rest.indexOf("~") != -1) {
				field = rest.substring(0, rest.indexOf("~"));
			} else {
				field = rest;
			}

			this.opponentFields[i] = field;

			if (rest.indexOf("~") != -1) {
				rest = rest.substring(rest.indexOf("~") + 1, rest.length());
			}
		}


		this.challengeMatchId = Integer.parseInt(this.opponentFields[6]);
	}


    int rowCount;
    public boolean extendedRows;
    boolean replyEmpty;
    int requestedPage;
    String profileText = "";
    String entriesText = "";
    int entryCount = -1;
    int rowHeight = 57;
    int columnX = 60;
    boolean centerText;
    String currentMessage;
    int challengeCount;
    boolean messagePlaying;
    boolean hasIncomingChallenges;
    boolean hasChallenges;
    Stack messageQueue = new Stack();
    int challengeTotal = -1;
    int shownPage;
    int dataStart;
    int dataOffset;

    public void handleCommand(String command, int type) {
        String text = command.trim();
        String field;
        if (type == 29) {
            text = text.substring(text.indexOf("$") + 1, text.length());
            this.ballsCount = Integer.parseInt(text.substring(0, text.indexOf("$")));
            if (this.ballsCount == 0) {
                ++this.dataOffset;
                this.labels[3] = new StringBuffer().append(this.dataOffset).toString();
                this.syncSaveCounter((byte) 1);
                this.checkChallengesPlayedAchievements();
            }

            text = text.substring(text.indexOf("$") + 1, text.length());
            field = text.substring(0, text.indexOf("$"));
            text = text.substring(text.indexOf("$") + 1, text.length());
            field = text.substring(0, text.indexOf("$"));
            this.parseProfile(field);
        } else if (type == 30) {
            this.active = true;
            text.substring(0, text.indexOf("$"));
            text = text.substring(text.indexOf("$") + 1, text.length());
            field = text.substring(0, text.indexOf("$"));
            this.parseProfile(field);
            if (this.backdropImage == null) {
                this.backdropImage = this.resources.placeholder;
            }

            this.backdropImage = scaleImage(this.backdropImage, 60, 60);
            if (this.avatarImage == null) {
                this.avatarImage = this.resources.placeholder;
            } else {
                this.avatarImage = this.pageImages[this.listIndex];
            }

            this.avatarImage = scaleImage(this.avatarImage, 60, 60);
        }
    }

    public void loadLevel(String data) {
        try {
            this.pageImages = null;
            this.pageImages = new Image[20];
            String text = data.trim();
            this.profileText = text.substring(0, text.indexOf("%"));
            this.parseProfile(this.profileText);
            text = text.substring(text.indexOf("%") + 1, text.length());
            this.entriesText = text.substring(0, text.indexOf("%"));
            if (!this.entriesText.equals("0")) {
                this.parseEntries(this.entriesText);
            } else {
                this.entryCount = 0;
            }

            if (this.entries == null) {
                this.screen.menuRowCount = 3;
            }
            this.matchListState = this.entryCount;

            this.loadRemoteImage();
        } catch (Exception e) {
            this.replyStatus = -1;
        }
    }

    void parseRows(String data) {
        String text = this.responseText.trim();

        for (int pos = 0; pos < text.length(); ++pos) {
            text.charAt(pos);
            if (text != "" && text.indexOf("~") != -1) {
                this.rowCount = Integer.parseInt(text.substring(0, text.indexOf("~")));
                if (this.rowCount < 12) {
                    this.screen.rankingRows = new String[this.rowCount][5];
                } else {
                    this.screen.rankingRows = new String[12][5];
                }

                text = text.substring(text.indexOf("~") + 1, text.length());

                for (int row = 0; row < 12; ++row) {
                    if (text.indexOf("~") != -1) {
                        String first = text.substring(0, text.indexOf("~"));
                        this.screen.rankingRows[row][0] = first;
                        text = text.substring(text.indexOf("~") + 1, text.length());
                        this.screen.rankingRows[row][1] = text.substring(0, text.indexOf("~"));
                        text = text.substring(text.indexOf("~") + 1, text.length());
                        String third = text.substring(0, text.indexOf("~"));
                        this.screen.rankingRows[row][2] = third;
                        // an empty first column falls back to the third one
                        if (first.equals("") || first == null) {
                            this.screen.rankingRows[row][0] = third;
                        }

                        text = text.substring(text.indexOf("~") + 1, text.length());
                        this.screen.rankingRows[row][3] = text.substring(0, text.indexOf("~"));
                        text = text.substring(text.indexOf("~") + 1, text.length());
                        this.screen.rankingRows[row][4] = text.substring(0, text.indexOf("~"));
                        text = text.substring(text.indexOf("~") + 1, text.length());
                    }
                }
            }
        }

        this.shownPage = this.requestedPage;
    }

    void parseFriends(String data) {
        String text = data.trim();
        String countText = text.substring(0, text.indexOf("$"));

        this.menuCount = Integer.parseInt(countText);
        this.dataSlot = this.menuCount;

        if (this.dataSlot == 0) {
            return;
        }
        this.checkWinAchievements();

        this.friendRows = new String[this.menuCount < 12 ? this.menuCount : 12][8];
        text = text.substring(text.indexOf("$") + 1, text.length());

        for (int row = 0; text.indexOf("$") != -1; ++row) {
            String record = text.substring(0, text.indexOf("$"));

            for (int column = 0; column < 8; ++column) {
                String value;
                if (record.indexOf("~") != -1) {
                    value = record.substring(0, record.indexOf("~"));
                } else {
                    value = record;
                }

                this.friendRows[row][column] = value;
                if (record.indexOf("~") != -1) {
                    record = record.substring(record.indexOf("~") + 1, record.length());
                }
            }

            text = text.substring(text.indexOf("$") + 1, text.length());
        }

        this.resources.cancel();
        this.resources = new ImageDownloader(this);
        this.resources.startLoading(7, 0);
        this.pageImageBase = 0;
        this.shownPage = this.requestedPage;
    }

    void parseEntries(String data) {
        String text = data.trim();
        if (!text.equals("0")) {
            String countText = text.substring(0, text.indexOf("$"));
            this.entryCount = Integer.parseInt(countText);
            this.entries = new String[this.entryCount > 12 ? 12 : this.entryCount][29];
            String rest = text.substring(text.indexOf("$") + 1, text.length());

            for (int row = 0; row < this.entries.length; ++row) {
                String record = rest.substring(0, rest.indexOf("$"));

                for (int column = 0; column <= 26; ++column) {
                    if (column == 25) {
                        int level = findLevelIndex(Integer.parseInt(this.entries[row][17]));
                        this.entries[row][25] = Integer.toString(level);
                    } else if (column == 26) {
                        this.formatRemainingTime(this.entries, row);
                    } else {
                        String value;
                        if (record.indexOf("~") != -1) {
                            value = record.substring(0, record.indexOf("~"));
                        } else {
                            value = record;
                        }

                        this.entries[row][column] = value;
                        if (record.indexOf("~") != -1) {
                            record = record.substring(record.indexOf("~") + 1, record.length());
                        }
                    }
                }

                rest = rest.substring(rest.indexOf("$") + 1, rest.length());
            }

            this.resources.cancel();
            this.resources = new ImageDownloader(this);
            this.resources.startLoading(19, 0);
            this.pageImageBase = 0;
        }

        this.shownPage = this.requestedPage;
        this.screen.menuRowCount = this.entries.length + 3;
    }

    public int findLevelIndex(int points) {
        int upper = GameTables.levelTable.length;
        int mid = GameTables.levelTable.length >> 1;

        while (true) {
            int threshold = GameTables.levelTable[mid][2];
            if (points >= threshold) {
                if (points >= GameTables.levelTable[mid][2] && points <= GameTables.levelTable[mid + 1][2]) {
                    return mid + 1;
                }
                mid = upper + mid >> 1;
                continue;
            }
            if (points < threshold) {
                if (points >= GameTables.levelTable[mid][2] && points <= GameTables.levelTable[mid + 1][2]) {
                    return mid + 1;
                }
                upper = mid;
                mid = upper >> 1;
            }
        }
    }

    void parseProfile(String data) {
        this.profile = this.profileFields = this.labels;
        data = data.trim();
        for (int index = 0; index < 14; ++index) {
            String value;
            if (data.indexOf("~") != -1) {
                value = data.substring(0, data.indexOf("~"));
            } else {
                value = data;
            }

            if (index == 3) {
                if (Integer.parseInt(value.trim()) < this.dataOffset) {
                    this.labels[index] = new StringBuffer().append(this.dataOffset).toString();
                } else {
                    this.dataOffset = 0;
                    this.syncSaveCounter((byte) 1);
                    this.labels[index] = value;
                }

                this.checkChallengesPlayedAchievements();
            } else if (index == 6) {
                int fours = Integer.parseInt(value.trim());
                this.labels[index] = new StringBuffer().append(fours).toString();
                this.checkFoursAchievements(fours);
            } else if (index == 7) {
                int sixes = Integer.parseInt(value.trim());
                this.labels[index] = new StringBuffer().append(sixes).toString();
                this.checkSixesAchievements(sixes);
            } else if (index == 9) {
                int runs = Integer.parseInt(value.trim());
                this.labels[index] = new StringBuffer().append(runs).toString();
                this.checkRunsScoredAchievements(runs);
            } else {
                this.labels[index] = value;
            }

            if (data.indexOf("~") != -1) {
                data = data.substring(data.indexOf("~") + 1, data.length());
            }
        }

        this.playerLevel = findLevelIndex(Integer.parseInt(this.labels[2]));
        this.winCount = Integer.parseInt(this.labels[4].trim());
        this.checkLevelUpAchievements();
        this.levelXpGoal = GameTables.levelTable[this.playerLevel][1];
        this.levelXp = Integer.parseInt(this.labels[2]) - GameTables.levelTable[this.playerLevel - 1][2];
        this.xp = this.levelXp;
        this.xpTarget = this.levelXpGoal;
        this.profileLoaded = true;
    }

    void loadRows(String data) {
        this.challengeTotal = this.parseCount(data);
        if (this.challengeTotal > 0) {
            int rows = 12;
            if (this.challengeTotal < 12) {
                rows = this.challengeTotal;
            }

            this.challengeRows = this.parseTable(data, rows, 7, 1);
            if (this.challengeRows != null) {
                this.resources.cancel();
                this.resources = new ImageDownloader(this);
                this.resources.startLoading(2, 0);
                this.shownPage = this.requestedPage;
            }
        }
    }

    void loadColumns(String data, int rows) {
        int columns = 3;
        if (this.extendedRows) {
            columns = 5;
        }

        if (rows > 0) {
            this.challengeRows = this.parseTable(data, rows, columns, 1);
            if (this.challengeRows != null) {
                this.resources.cancel();
                this.resources = new ImageDownloader(this);
                this.resources.startLoading(2, 0);
                this.pageImageBase = 0;
                if (this.fullList) {
                    this.listIndex = 0;
                    this.shownPage = this.requestedPage;
                    return;
                }
                this.shownPage = this.requestedPage;
                return;
            }
        } else {
            this.replyEmpty = true;
        }
    }

    String truncate(String text, int maxLength) {
        int cut = 0;
        if (text.length() >= maxLength) {
            if ((cut = text.indexOf(" ", 1)) == -1) {
                cut = maxLength - 1;
            }

            if (cut >= maxLength) {
                cut = maxLength - 1;
            }

            text = text.substring(0, cut);
        }

        return text;
    }

    void drawMessage(Graphics g) {
        int separator;
        synchronized (this.messageQueue) {
            if (!this.messageQueue.isEmpty() && !this.messagePlaying) {
                this.currentMessage = (String) this.messageQueue.pop();
                if ((separator = this.currentMessage.indexOf("<")) != -1) {
                    if (this.resultNewsPending) {
                        this.widgets[2].setAnimation(2);
                        this.currentMessage = new StringBuffer(String.valueOf(getText(802))).append(this.currentMessage.substring(separator + 1)).toString();
                    } else {
                        this.currentMessage = null;
                    }
                } else if ((separator = this.currentMessage.indexOf(">")) != -1) {
                    if (this.challengeNewsPending) {
                        this.widgets[2].setAnimation(2);
                        this.currentMessage = new StringBuffer(String.valueOf(getText(802))).append(this.currentMessage.substring(separator + 1)).toString();
                    } else {
                        this.currentMessage = null;
                    }
                } else if (this.currentMessage != null) {
                    this.widgets[2].setAnimation(1);
                }

                this.widgets[2].setX(this.screen.getWidth() >> 1);
                this.widgets[2].setY(0);
            }
        }

        if (this.currentMessage != null) {
            this.messagePlaying = this.widgets[2].update(this.tickMillis);
            this.widgets[2].setY(this.widgets[2].getY() + this.widgets[2].getDeltaY());
            this.widgets[2].draw(g, 0, 240, 0);
            int spriteY = this.widgets[2].getY();
            int savedScroll = this.screen.scrollIndex;
            this.centerText = true;
            this.screen.drawWrappedText(this.currentMessage, this.screen.getWidth() >> 1, this.screen.getWidth() - 40, 3, 240 + spriteY, Graphics.TOP | Graphics.HCENTER, 7);
            this.centerText = false;
            this.screen.scrollIndex = savedScroll;
            if (!this.messagePlaying) {
                this.currentMessage = null;
            }
        }
    }

    void queueMessage(String message) {
        if (message != null && message.trim().length() != 0) {
            synchronized (this.messageQueue) {
                this.messageQueue.push(message);
            }
        }
    }

    void parseChallengeLog(String log) {
        int separator;
        if ((separator = log.indexOf("~")) == -1) {
            return;
        }

        int incoming = 0;
        boolean found = true;
        this.challengeCount = 0;
        this.challengeCount = Integer.parseInt(log.substring(0, separator++));
        log = log.substring(log.indexOf("~") + 1);

        // results are taken from the end of the list backwards
        int position = log.lastIndexOf('~');
        String head;
        int headSeparator;

        while (found) {
            found = false;
            if ((separator = log.indexOf("~3~", position - 3)) != -1) {
                head = log.substring(0, separator);
                headSeparator = head.lastIndexOf('~');
                this.queueMessage(new StringBuffer("<The challenge between you and ").append(this.truncate(head.substring(headSeparator + 1, separator), 15)).append(" ended in a tie.").toString());
                position = headSeparator;
                log = head.substring(0, position + 1);
                found = true;
            } else if ((separator = log.indexOf("~2~", position - 3)) != -1) {
                head = log.substring(0, separator);
                headSeparator = head.lastIndexOf('~');
                this.queueMessage(new StringBuffer("<You won the challenge against ").append(this.truncate(head.substring(headSeparator + 1, separator), 15)).append(".").toString());
                position = headSeparator;
                log = head.substring(0, position + 1);
                found = true;
            } else if ((separator = log.indexOf("~1~", position - 3)) != -1) {
                head = log.substring(0, separator);
                headSeparator = head.lastIndexOf('~');
                this.queueMessage(new StringBuffer("<You lose the challenge against ").append(this.truncate(head.substring(headSeparator + 1, separator), 15)).append(".").toString());
                position = headSeparator;
                log = head.substring(0, position + 1);
                found = true;
            } else if ((separator = log.indexOf("~0~", position - 3)) != -1) {
                ++incoming;
                head = log.substring(0, separator);
                headSeparator = head.lastIndexOf('~');
                this.queueMessage(new StringBuffer(">").append(this.truncate(head.substring(headSeparator + 1, separator), 15)).append(" has challenged you.").toString());
                position = headSeparator;
                log = head.substring(0, position + 1);
                found = true;
            }
        }

        if (this.challengeCount - incoming > 0) {
            this.hasChallenges = true;
            this.resultNewsPending = true;
        }

        if (incoming > 0) {
            this.hasIncomingChallenges = true;
            this.challengeNewsPending = true;
        }
    }

    // nearest-neighbour resize of an image to width x height
    public Image scaleImage(Image source, int width, int height) {
        int[] pixels = new int[source.getHeight() * source.getWidth()];
        BaseCanvas.copyPixels(source, pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        int[] scaled = new int[width * height];
        int rowSkip = source.getHeight() / height * source.getWidth() - source.getWidth();
        int rowRemainder = source.getHeight() % height;
        int columnStep = source.getWidth() / width;
        int columnRemainder = source.getWidth() % width;
        int target = 0;
        int sourceIndex = 0;
        int rowError = 0;

        for (int row = height; row > 0; row--) {
            int columnError = 0;
            for (int column = width; column > 0; column--) {
                scaled[target++] = pixels[sourceIndex];
                sourceIndex += columnStep;
                columnError += columnRemainder;
                if (columnError >= width) {
                    columnError -= width;
                    sourceIndex++;
                }
            }

            sourceIndex += rowSkip;
            rowError += rowRemainder;
            if (rowError >= height) {
                rowError -= height;
                sourceIndex += source.getWidth();
            }
        }

        return BaseCanvas.createRGBImage(scaled, width, height, false);
    }

    public void paintFriends() {
        screen.drawBackground();
        if (friendRows != null) {
            friendRows = paginate(friendRows, shownPage, menuCount, 27);
        }

        if (friendRows != null) {
            screen.setSoftKeys(7);
            for (int row = dataStart; row < (dataStart + pageSize < friendRows.length ? dataStart + pageSize : friendRows.length); row++) {
                frameSprite.paint(graphics, 30, columnX - 60, (row - dataStart) * rowHeight + 50 - 23, 0);
                if (row == listIndex) {
                    blinkTick++;
                    if (blinkTick > 100)
                        blinkTick = 0;
                    if ((blinkTick >> 2) % 2 == 0)
                        frameSprite.paint(graphics, 31, columnX - 59, (row - dataStart) * rowHeight + 50 - 22, 0);
                }
                graphics.translate(70, 0);
                if (row <= resources.getLastLoaded()) {
                    try {
                        graphics.drawImage(pageImages[row - pageImageBase], columnX + 0 - 40 - 2, (row - dataStart) * rowHeight + 50 - 1 + 6 - 25, Graphics.TOP | Graphics.HCENTER);
                    } catch (Exception e) {}
                } else if (row == resources.getLastLoaded() + 1 && widgets[1].update(tickMillis))
                    widgets[1].draw(graphics, columnX + 0 - 40, (row - dataStart) * rowHeight + 50 - 15, 0);
                String name = friendRows[row][2];
                if (name.length() > 12) {
                    name = name.substring(0, 12);
                }

                setFont(screen.fontSets[3]);
                drawString(graphics, name, columnX + 0 - 45 + 50, (row - dataStart) * rowHeight + 50 + 10 - 23, Graphics.TOP | Graphics.LEFT);
                graphics.translate(-70, 0);
            }
            screen.buttons[5].update(tickMillis);
            screen.buttons[5].setX(screen.getWidth() >> 1);
            screen.buttons[5].setY(screen.getHeight() - 15);
            screen.buttons[5].setTransform(0);
            screen.buttons[5].paint(graphics);
            setFont(screen.fontSets[7]);
            drawString(graphics, getText(577), screen.getWidth() >> 1, screen.getHeight() - 45, Graphics.TOP | Graphics.HCENTER);
            drawString(graphics, getText(578), screen.getWidth() >> 1, screen.getHeight() - 30, Graphics.TOP | Graphics.HCENTER);
        } else if (responseReceived && dataSlot == 0 && replyStatus == 200) {
            screen.leftSoftKey = -1;
            screen.setSoftKeys(6);
            screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150, 0);
            screen.drawWrappedText(getText(534), screen.getWidth() >> 1, screen.getWidth() - 20, 2, (screen.getHeight() >> 1) + 22, Graphics.TOP | Graphics.HCENTER, 7);
        } else {
            screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150, 0);
            if (!this.replyEmpty && replyStatus >= 0) {
                screen.stateTimer++;
                if (screen.stateTimer > 500)
                    replyStatus = -1;
                screen.resetSoftKeys();
                widgets[3].update(tickMillis);
                widgets[3].setX(screen.getWidth() >> 1);
                widgets[3].setY(screen.getHeight() - 150);
                widgets[3].setTransform(0);
                widgets[3].paint(graphics);
                setFont(screen.fontSets[7]);
                drawString(graphics, getText(587), screen.getWidth() >> 1, screen.getHeight() - 80, Graphics.TOP | Graphics.HCENTER);
                drawString(graphics, (new StringBuffer()).append(loadingDots.substring(0, dotTick / 10)).toString(), (screen.getWidth() >> 1) + (stringWidth(getText(587)) >> 1), screen.getHeight() - 80, Graphics.TOP | Graphics.LEFT);
                dotTick++;
                if (dotTick > (loadingDots.length() - 1) * 10)
                    dotTick = 0;
            } else {
                drawn = true;
                screen.setSoftKeys(1);
                screen.drawWrappedText(getText(304), screen.getWidth() >> 1, screen.getWidth() - 20, 2, (screen.getHeight() >> 1) + 22, Graphics.TOP | Graphics.HCENTER, 7);
            }
        }
        screen.drawTitleBar(getText(36));
    }



	String dataKey = "abc";

	public int sixesXp;
	public int challengeXp;

	// Loads (op 0) or saves (op 1) the name and value tables in record recordId.
	public void loadOrSaveGrid(byte op, int recordId)
	{
		if (op == 0)
		{
			readBuffer = loadRecord(recordId);
			readPos = 0;
			if (readBuffer != null)
			{
				for (int i = 0; i < 15; i++)
				{
					slotNames[i][0] = readString();
					for (int j = 0; j < 18; j++)
					{
						userSquad[i][j] = readShort();
					}
				}
				pageCount = readShort();
			}
		}
		else if (op == 1)
		{
			writeBuffer = new byte[10 * 1024];
			writePos = 0;
			for (int i = 0; i < 15; i++)
			{
				writeString(slotNames[i][0]);
				for (int j = 0; j < 18; j++)
				{
					writeShort((short) userSquad[i][j]);
				}
			}
			writeShort(pageCount);
			saveRecord(recordId, writeBuffer);
			writeBuffer = null;
		}
	}

	public void loadOrSaveNames(byte op, int recordId)
	{
		if (op == 0)
		{
			readBuffer = loadRecord(recordId);
			readPos = 0;
			if (readBuffer != null)
			{
				facebookUid = readString();
				dataKey = readString();
				facebookName = readString();
			}
			else
			{
				facebookUid = null;
				dataKey = null;
				facebookName = null;
			}
		}
		else if (op == 1)
		{
			writeBuffer = new byte[1024];
			writePos = 0;
			if (facebookUid != null)
			{
				writeString(facebookUid);
			}
			writeString(dataKey);
			writeString(facebookName);
			saveRecord(recordId, writeBuffer);
			writeBuffer = null;
		}
	}

	public void paintTable()
	{
		screen.drawBackground();
		screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150,
				0);

		int rowX = 25;
		int rowY = 30;

		int rowH = rowHeight + 10;
		challengeRows = paginate(challengeRows, shownPage, challengeTotal, 11);
		if (challengeRows != null)
		{
			screen.setSoftKeys(7);
			graphics.translate(50, 0);

			setFont(screen.fontSets[7]);

			graphics.translate(-10, 0);
			drawString(graphics, getText(283) + "", columnX - 46 + 10, 35, Graphics.TOP | Graphics.LEFT);
			drawString(graphics, getText(284) + "", columnX + 20, 35, Graphics.TOP | Graphics.LEFT);
			drawString(graphics, getText(285) + "", columnX + 72, 35,
					Graphics.TOP | Graphics.LEFT);
			drawString(graphics, getText(286) + "", columnX + 130, 35, Graphics.TOP | Graphics.LEFT);
			drawString(graphics, getText(287) + "", columnX + 178, 35, Graphics.TOP | Graphics.LEFT);
			graphics.translate(10, 0);

			setFont(screen.fontSets[7]);

			for (int i = dataStart; i < ((dataStart + pageSize < challengeRows.length) ? dataStart
					+ pageSize
					: challengeRows.length); i++)
			{
				frameSprite.paint(graphics, 47, columnX - rowY - 23 - 5, (i - dataStart)
						* rowH + rowX + rowY - 1, 0);

				if (i <= resources.getLastLoaded())
				{// draw the image once it has loaded

					try
					{
						graphics.drawImage(pageImages[i], columnX - 23 + 1,
								(i - dataStart) * rowH + rowX + rowY - 1,
								Graphics.TOP | Graphics.HCENTER);
					}
					catch (Exception e)
					{
					}
				}
				else if (i == resources.getLastLoaded() + 1 && widgets[1].update(tickMillis))
				{// spinner for the image that is loading next
					widgets[1].draw(graphics, columnX - 23 + 1,
						(i - dataStart) * rowH + rowX + rowY - 1, 0);
				}

				frameSprite.paint(graphics, 48, columnX - 23 + 6 - 40, (i - dataStart)
						* rowH + rowX + rowY - 1, 0);

				graphics.translate(-10, 0x05);
				drawString(graphics, challengeRows[i][4],
						columnX + 20, (i - dataStart) * rowH + rowX + rowY
								+ 19, Graphics.TOP | Graphics.LEFT);
				drawString(graphics, Integer.parseInt(challengeRows[i][4].trim()) + 1 + "", columnX + 72,
						(i - dataStart) * rowH + rowX + rowY + 19,
						Graphics.TOP | Graphics.LEFT);
				drawString(graphics, challengeRows[i][5], columnX + 130,
						(i - dataStart) * rowH + rowX + rowY + 19,
						Graphics.TOP | Graphics.LEFT);
				drawString(graphics, challengeRows[i][6], columnX + 178,
						(i - dataStart) * rowH + rowX + rowY + 19, Graphics.TOP | Graphics.LEFT);
				graphics.translate(10, -0x05);

				drawString(
						graphics,
						challengeRows[i][3].length() > 8 ? challengeRows[i][3].substring(0, 7) : challengeRows[i][3], columnX - 38, (i - dataStart) * rowH + rowX + rowY + 49
								+ 2, Graphics.TOP | Graphics.LEFT);
			}
			graphics.translate(-50, 0);
			// Draw Down Arrow Here
			screen.buttons[5].update(tickMillis);
			screen.buttons[5].setX(screen.getWidth() >> 1);
			screen.buttons[5].setY(210);
			screen.buttons[5].setTransform(0);
			screen.buttons[5].paint(graphics);
		}
		else if (responseReceived && challengeTotal == 0 && replyStatus == 200)
		{
			screen.leftSoftKey = -1;
			screen.setSoftKeys(6);
			screen.drawWrappedText(getText(581), screen.getWidth() >> 1,
					screen.getWidth() - 20, 2, screen.getHeight() >> 1, Graphics.TOP
							| Graphics.HCENTER, 7);
		}
		else if (replyEmpty || replyStatus < 0)
		{
			drawn = true;
			screen.resetSoftKeys();
			screen.setSoftKeys(1);
			screen.drawRoundPanel(0, 0, screen.getWidth(),
					screen.getHeight(), 150, 0);
			screen
					.drawWrappedText(getText(304), screen.getWidth() >> 1,
							screen.getWidth() - 20, 2, screen.getHeight() >> 1,
							Graphics.TOP | Graphics.HCENTER, 7);
		}
		else
		{
			screen.leftSoftKey = -1;
			screen.setSoftKeys(6);
			// list still loading: spinner and animated dots

			widgets[3].update(tickMillis);
			widgets[3].setX(screen.getWidth() >> 1);
			widgets[3].setY(screen.getHeight() - 150);
			widgets[3].setTransform(0);
			widgets[3].paint(graphics);

			setFont(screen.fontSets[7]);
			drawString(graphics, getText(608), screen.getWidth() >> 1,
					screen.getHeight() - 80, Graphics.TOP | Graphics.HCENTER);
			drawString(
					graphics,
					loadingDots.substring(0, dotTick / 10),
					(screen.getWidth() >> 1) + (stringWidth(getText(608)) >> 1), screen.getHeight() - 80,
					Graphics.TOP | Graphics.LEFT);
			dotTick++;
			if (dotTick > (loadingDots.length() - 1) * 10)
				dotTick = 0;

			// give up waiting after a while
			if (screen.stateTimer > 200)
			{
				replyStatus = -1;
			}
		}
		screen.drawTitleBar(getText(282));
	}

	void paintSchedule()
	{
		screen.drawBackground();
		challengeRows = paginate(challengeRows, shownPage, challengeTotal, 12);
		final int x = 45;
		final int y1 = 50;

		if (challengeRows != null)
		{

			screen.setSoftKeys(7);

			graphics.translate(x, 0);
			setFont(screen.fontSets[7]);

			drawString(graphics, getText(308) + "", 100, y1 - 15,
					Graphics.TOP | Graphics.LEFT);

			drawString(graphics, getText(309) + "", 186, y1 - 15,
					Graphics.TOP | Graphics.LEFT);
			for (int i = dataStart; i < ((dataStart + pageSize < challengeRows.length) ? dataStart
					+ pageSize
					: challengeRows.length); i++)
			{
				// highlighted frame for the row under the cursor
				if (i == listIndex)
				{
					frameSprite.paint(graphics, 100, columnX - 30 - 23 - 5, (listIndex - dataStart)
							* rowHeight + y1 - 1, 0);
				}
				else
				{
					frameSprite.paint(graphics, 99, columnX - 30 - 23 - 5, (i - dataStart)
							* rowHeight + y1 - 1, 0);
				}
				drawString(
						graphics,
						challengeRows[i][1], columnX + 50, (i - dataStart)
								* rowHeight + y1 + 21 - 4, Graphics.TOP | Graphics.HCENTER);
				drawString(graphics,
						findLevelIndex(Integer.parseInt(challengeRows[i][3])) + "",
						columnX + 80 + 13 * 5, (i - dataStart)
								* rowHeight + y1 + 21 - 4, Graphics.TOP | Graphics.HCENTER);
				if (i <= resources.getLastLoaded())
				{// draw the image once it has loaded
					try
					{
						graphics.drawImage(pageImages[i], columnX - 23,
								(i - dataStart) * rowHeight + y1 + 2,
								Graphics.TOP | Graphics.HCENTER);
					}
					catch (Exception e)
					{
					}
				}
				else if (i == resources.getLastLoaded() + 1 && widgets[1].update(tickMillis))
				{// spinner for the image that is loading next
					widgets[1].draw(graphics, columnX - 23,
							(i - dataStart) * rowHeight + y1, 0);
				}
			}
			graphics.translate(-x, 0);
			final int h = screen.getHeight() - 30;
			// Draw Down Arrow menu here
			screen.buttons[5].update(tickMillis);
			screen.buttons[5].setX(screen.getWidth() >> 1);
			screen.buttons[5].setY(h);
			screen.buttons[5].setTransform(0);
			screen.buttons[5].paint(graphics);

		}
		else if (responseReceived && dataSlot == 0 && replyStatus == 200)
		{
			screen.leftSoftKey = -1;
			screen.setSoftKeys(6);
			screen.drawRoundPanel(0, 0, screen.getWidth(),
					screen.getHeight(), 150, 0);
			screen.drawWrappedText(getText(580), screen.getWidth() >> 1,
					screen.getWidth() - 20, 2, screen.getHeight() >> 1, Graphics.TOP
							| Graphics.HCENTER, 7);
		}
		else if (replyEmpty || replyStatus < 0)
		{
			// error message
			screen.resetSoftKeys();
			screen.setSoftKeys(9);
			drawn = true;
			screen.drawRoundPanel(0, 0, screen.getWidth(),
					screen.getHeight(), 150, 0);
			screen.drawWrappedText(getText(304), screen.getWidth() >> 1,
					screen.getWidth() - 20, 2, (screen.getHeight() >> 1) - 5,
					Graphics.TOP | Graphics.HCENTER, 7);
		}
		else
		{
			screen.resetSoftKeys();
			screen.leftSoftKey = -1;
			// list still loading: spinner and animated dots
			screen.drawRoundPanel(0, 0, screen.getWidth(),
					screen.getHeight(), 150, 0);
			widgets[3].update(tickMillis);
			widgets[3].setX(screen.getWidth() >> 1);
			widgets[3].setY(screen.getHeight() - 150);
			widgets[3].setTransform(0);
			widgets[3].paint(graphics);
			setFont(screen.fontSets[7]);
			drawString(graphics, getText(587), screen.getWidth() >> 1, screen
					.getHeight() - 80, Graphics.TOP | Graphics.HCENTER);
			drawString(graphics, loadingDots.substring(0, dotTick / 10),
					(screen.getWidth() >> 1) + (stringWidth(getText(587)) >> 1), screen.getHeight() - 80,
					Graphics.TOP | Graphics.LEFT);
			dotTick++;
			if (dotTick > (loadingDots.length() - 1) * 10)
				dotTick = 0;
			if (screen.stateTimer > 500)
				replyStatus = -1;
		}
		screen.drawTitleBar(getText(24) + "");
	}

	/**
	 * Opens the logout page in the phone browser.
	 */
	public void openLogoutPage()
	{

		platformRequest("http://www.publisher.example/fb/cricket_j2me/logout.jsp?gameid="
				+ gameId + "&id=" + playerId);

		facebookUid = null;
		isFBAuthorized = false;
	}

	/**
	 * Opens the Facebook authorisation page in the phone browser.
	 */
	public void openFacebookAuth()
	{
		fbAuthOk = platformRequest("http://games.studio.example/promo/getpromo/fbauth.php?id="
				+ playerId + "&gameid=" + gameId);
		fbReqPending = true;
		facebookUid = null;
	}

	void openFriendRequest()
	{
		fbReqPending = false;
		openUrl("http://www.publisher.example/fb/cricket_j2me/fbreq.jsp?gameid="
				+ gameId + "&id=" + playerId + "&from=" + 0 + "&to=" + 0);
	}

	boolean isFBAuthorized;
	boolean fbReqPending;

	// ----------------------------------------------------------------------------

	/**
	 * Parse the string of type ~String~username~String~.... Returns the first
	 * String between two ~ and keeps the following field in facebookName.
	 */
	String parseTildeField(String str)
	{
		String field = null;
		int i = str.indexOf("~", 1);
		if (i != -1)
		{
			int start = i + 1;
			int end = str.indexOf("~", start);
			if (end > start)
			{
				field = str.substring(start, end);
			}
			start = end + 1;
			end = str.indexOf("~", start);
			facebookName = str.substring(start, end);
			isFBAuthorized = true;
		}
		return field;
	}

	/**
	 * Remove dash and space from code
	 */
	public String stripDashesAndSpaces(String code)
	{
		StringBuffer buff = new StringBuffer(code);
		for (int i = 0; i < buff.length(); i++)
		{
			if (buff.charAt(i) == '-' || buff.charAt(i) == ' ')
			{
				buff = buff.deleteCharAt(i);
				i--;
			}
		}

		return buff.toString();
	}

	// URL encoder
	public static String urlEncode(String sourceUrl)
	{

		DataOutputStream dataOut = null;
		ByteArrayOutputStream bytesOut = null;

		bytesOut = new ByteArrayOutputStream();

		StringBuffer encoded = new StringBuffer();
		try
		{

			dataOut = new DataOutputStream(bytesOut);
			dataOut.writeUTF(sourceUrl);
			ByteArrayInputStream bytesIn = new ByteArrayInputStream(bytesOut
					.toByteArray());

			if (sourceUrl == "")
			{
				return "";

			}
			else
			{
				// skip the two length bytes written by writeUTF
				bytesIn.read();
				bytesIn.read();

				encoded = new StringBuffer();
				char c;

				int i = bytesIn.read();

				while (i >= 0)
				{ // till it reaches
					// end of string.
					c = (char) i;

					if (((c >= 'a') && (c <= 'z'))
							|| ((c >= 'A') && (c <= 'Z'))
							|| ((c >= '0') && (c <= '9')))
					{
						encoded.append(c);
					}
					else if (c == 46)
					{ // check against .
						// dot (.)
						encoded.append(c);

					}
					else if (c == 42)
					{ // ==check
						// against *
						encoded.append(c);

					}
					else if (c == ' ' || c == '-')
					{ // space and dash both become %20
						encoded.append("%20");

					}
					else if (c == 39)
					{ // if i encounter a '
						encoded.append("\\"); // back slash
					}
					else if (c == 47
							|| c == 58 || c == 63
							|| c == 38
							|| c == 61)
					{
						encoded.append(c);
					}
					else
					{
						// escape the one, two or three bytes of the character
						if (c < 0x80)
						{
							appendHex(c, encoded);
						}
						else if (c < 0xE0)
						{
							appendHex(c, encoded);
							appendHex(bytesIn.read(), encoded);
						}
						else if (c < 0xF0)
						{
							appendHex(c, encoded);
							appendHex(bytesIn.read(), encoded);
							appendHex(bytesIn.read(), encoded);
						}
					}
					i = bytesIn.read(); // read next byte
				}
			}
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
		return encoded.toString();
	}

	// appends the value as a two-digit %XX escape
	private static void appendHex(int i, StringBuffer buffer)
	{
		buffer.append('%');
		if (i < 0x10)
		{
			buffer.append('0');
		}
		buffer.append(Integer.toHexString(i));
	}

	public void paintProfile()
	{
		final int X_TEXT = 132;
		final int X_FACEBOOK = 69;
		final int Y_FACEBOOK = 53;
		final int X_PROGRESSBAR = 119;
		final int Y_PROGRESSBAR = 84;
		final int WIDTH_PROGRESSBAR = 136;
		final int HEIGHT_PROGRESSBAR = 6;
		screen.drawBackground();
		screen.drawTitleBar(getText(352));
		graphics.translate(0, 15);
		frameSprite.paint(graphics, 40, 0, 0, 0);

		setFont(screen.fontSets[7]);
		drawString(graphics, labels[0] + "", X_TEXT, 41, Graphics.TOP | Graphics.LEFT);
		setFont(screen.fontSets[7]);
		drawString(graphics, getText(593) + " " + playerLevel, X_TEXT, 56,
				Graphics.TOP | Graphics.LEFT);
		setFont(screen.fontSets[6]);
		drawString(graphics, levelXp + "/"
				+ levelXpGoal + "  XP", X_TEXT, 69, Graphics.TOP | Graphics.LEFT);

		// four stat columns, label above value
		final int LABEL_Y = 112;
		final int VALUE_Y = 130;
		final int COLUMN_X = 76;
		final int COLUMN_SPACING = 45;
		setFont(screen.fontSets[3]);
		drawString(graphics, getText(596), COLUMN_X, LABEL_Y,
				Graphics.TOP | Graphics.LEFT);
		drawString(graphics, labels[9] + "", COLUMN_X, VALUE_Y,
				Graphics.TOP | Graphics.LEFT);

		drawString(graphics, getText(597),
				COLUMN_X + COLUMN_SPACING, LABEL_Y, Graphics.TOP | Graphics.LEFT);
		drawString(graphics, labels[3] + "", COLUMN_X + COLUMN_SPACING, VALUE_Y,
				Graphics.TOP | Graphics.LEFT);
		drawString(graphics, getText(598),
				COLUMN_X + 2 * COLUMN_SPACING, LABEL_Y, Graphics.TOP | Graphics.LEFT);
		drawString(graphics, labels[6] + "", COLUMN_X + 2 * COLUMN_SPACING, VALUE_Y,
				Graphics.TOP | Graphics.LEFT);
		drawString(graphics, getText(599),
				COLUMN_X + 3 * COLUMN_SPACING, LABEL_Y, Graphics.TOP | Graphics.LEFT);
		drawString(graphics, labels[7] + "", COLUMN_X + 3 * COLUMN_SPACING, VALUE_Y,
				Graphics.TOP | Graphics.LEFT);

		graphics.setColor(0xF6342A);
		graphics.fillRect(X_PROGRESSBAR, Y_PROGRESSBAR, levelXp
				* WIDTH_PROGRESSBAR / levelXpGoal, HEIGHT_PROGRESSBAR);

		graphics.drawImage(backdropImage, X_FACEBOOK, Y_FACEBOOK,
				Graphics.TOP | Graphics.LEFT);
		graphics.translate(0, -15);

	}

	public void paintMatchSummary()
	{
		final int LEFT_OFFSET = 16;
		screen.drawBackground();
		final int LABEL_X = 92;
		final int VALUE_X = 204;
		final int FACEBOOK_X = 66;
		final int FACEBOOK_Y = 31;
		if (active)
		{

			screen.drawTitleBar(getText(791));

			frameSprite.paint(graphics, 38, 0, 0, 0);

			setFont(screen.fontSets[7]);

			drawString(graphics, getText(585) + " : "
					+ userRuns, LEFT_OFFSET * 4 + 3, 125,
					Graphics.TOP | Graphics.LEFT);
			drawString(graphics, getText(585) + " : "
					+ (chaseTarget - 1), 197, 125,
					Graphics.TOP | Graphics.LEFT);

			if (backdropImage != null)
			{
				graphics.drawImage(backdropImage, FACEBOOK_X, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				graphics.drawImage(resources.placeholder, FACEBOOK_X, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			if (avatarImage != null)
			{
				graphics.drawImage(avatarImage, 197, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				graphics.drawImage(resources.placeholder, 197, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			setFont(screen.fontSets[8]);
			drawString(graphics, playerLevel + "", 134,
					30, Graphics.TOP | Graphics.LEFT);

			drawString(graphics, opponentLevel + "", 264,
					30, Graphics.TOP | Graphics.LEFT);

			int resultXp = 0;
			if (ballsCount == 0)
			{
				setFont(screen.fontSets[6]);
				drawString(graphics, getText(365) + "", screen.getWidth() >> 1,
						129, Graphics.TOP | Graphics.HCENTER);

				resultXp = battingStat;

				setFont(screen.fontSets[7]);
				drawString(graphics, getText(370) + "", LABEL_X,
						184, Graphics.TOP | Graphics.LEFT);

				drawString(graphics, resultXp + "", VALUE_X,
						184, Graphics.TOP | Graphics.LEFT);
			}
			else if (ballsCount == 1)
			{
				setFont(screen.fontSets[6]);
				drawString(graphics, getText(366) + "", screen.getWidth() >> 1,
						129, Graphics.TOP | Graphics.HCENTER);
				resultXp = bonusLose;

				setFont(screen.fontSets[7]);
				drawString(graphics, getText(373) + "", LABEL_X,
						184, Graphics.TOP | Graphics.LEFT);
				drawString(graphics, resultXp + "", VALUE_X,
						184, Graphics.TOP | Graphics.LEFT);

			}
			else if (ballsCount == 8)
			{
				setFont(screen.fontSets[6]);
				drawString(graphics, getText(367) + "", screen.getWidth() >> 1,
						129, Graphics.TOP | Graphics.HCENTER);
				resultXp = bonusTie;

				setFont(screen.fontSets[7]);
				drawString(graphics, getText(374) + "", LABEL_X,
						184, Graphics.TOP | Graphics.LEFT);
				drawString(graphics, resultXp + "", VALUE_X,
						184, Graphics.TOP | Graphics.LEFT);

			}

			// Draw Progress Bars Here.
			graphics.setColor(0x7BC901);

			graphics.fillRect(68, 103, levelXp
					* 59 / levelXpGoal, 12);

			graphics.fillRect(199, 103, currentOvers
					* 59 / maxOvers, 12);

			fieldAngle = sixesXp + fieldX + resultXp + challengeXp;

			setFont(screen.fontSets[7]);
			drawString(graphics, getText(368) + "", LABEL_X, 152,
					Graphics.TOP | Graphics.LEFT);

			drawString(graphics, getText(369) + "", LABEL_X, 168,
					Graphics.TOP | Graphics.LEFT);

			drawString(graphics, getText(371) + "", LABEL_X, 200,
					Graphics.TOP | Graphics.LEFT);

			drawString(graphics, getText(372) + "", LABEL_X, 216,
					Graphics.TOP | Graphics.LEFT);

			drawString(graphics, sixesXp + "", VALUE_X,
					152, Graphics.TOP | Graphics.LEFT);

			drawString(graphics, fieldX + "", VALUE_X,
					168, Graphics.TOP | Graphics.LEFT);

			drawString(graphics, challengeXp + "", VALUE_X,
					200, Graphics.TOP | Graphics.LEFT);

			drawString(graphics, fieldAngle + "", VALUE_X,
					216, Graphics.TOP | Graphics.LEFT);

			return;
		}
		else
		{
			frameSprite.paint(graphics, 34, 0, 0, 0);
			if (backdropImage != null)
			{
				graphics.drawImage(backdropImage, FACEBOOK_X, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				graphics.drawImage(resources.placeholder, FACEBOOK_X, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			if (avatarImage != null)
			{
				graphics.drawImage(avatarImage, 197, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				graphics.drawImage(resources.placeholder, 197, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}

			String error = opponentName;
			if (error.length() > 10)
				error = error.substring(0, 10);
			String text = facebookName;
			if (text.length() > 12)
				text = text.substring(0, 10);

			setFont(screen.fontSets[8]);
			drawString(graphics, error + "",
					197, 97, Graphics.TOP | Graphics.LEFT);
			drawString(graphics, text + "", 63, 97, Graphics.TOP | Graphics.LEFT);

			setFont(screen.fontSets[8]);
			drawString(graphics, playerLevel + "",
					139, 31, Graphics.TOP | Graphics.LEFT);
			drawString(graphics, opponentLevel + "", 268,
					31, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(0xFE7303);
			graphics.fillRect(68, 113, levelXp
					* 59 / levelXpGoal, 12);
			graphics.fillRect(199, 113, currentOvers
					* 59 / maxOvers, 12);

			screen.drawWrappedText(getText(610) + teamRuns + getText(611),
					screen.getWidth() >> 1, screen.getWidth() - 50, 2,
					(screen.getHeight() >> 1) + 62, Graphics.TOP | Graphics.HCENTER,
					7);
		}
	}


    public int[][] achievements = new int[70][2];
    boolean menuOpen;
    public int xp;
    int playCount;


    public Image avatar;
    HttpWorker http;
    int dotCounter;
	
	


    int imageOffset;


    Image rowImages[] = new Image[100];



    int xpTarget;
    boolean errorShown;
    int listOffsetX = 60;

    String[] profile = new String[14];
    int winCount;
    int saveCounter;


	public void drawScreen()
	{
		screen.drawBackground();
		int i;
		String name ="";
		screen.stateTimer++;
		if(profileLoaded && avatar!=null){
			int centeredWidth = (screen.getWidth() >> 1) - 10;       // = 150 at width=320
			int BOTTOM = screen.getHeight()-30;
			// Header
			frameSprite.paint(graphics, 26, 0, 0, 0);
			graphics.drawImage(avatar, 76, 8, Graphics.TOP | Graphics.LEFT);
			setFont(screen.fontSets[7]);

			drawString(graphics, profile[0]+"", 158, 14, Graphics.TOP | Graphics.LEFT);
			setFont(screen.fontSets[3]);    
			drawString(graphics, xp+"/"+xpTarget+"  XP", 151, 38, Graphics.TOP | Graphics.LEFT);        
			setFont(screen.fontSets[8]);            
			drawString(graphics, playerLevel+"", 129, 4, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(0xf4ea50);
			if(xpTarget!=0)
				graphics.fillRect(134, 29,(xp*88)/xpTarget, 8);
			blinkCounter++;
			if (blinkCounter > 100)
			{
				blinkCounter = 0;
			}

			//arrows		 
			if(screen.selectedRow == 0) {
				if((blinkCounter>>2)%2==0) 
					frameSprite.paint(graphics, 36, 0, 0, 0);
			}
			if(screen.selectedRow == 1 )
				if((blinkCounter>>2)%2==0)
					frameSprite.paint(graphics, 33, 0, 56, 0);
			if(screen.selectedRow == 2) 
				if((blinkCounter>>2)%2==0)
					frameSprite.paint(graphics, 33, 0, 80, 0);

			

			graphics.setClip(0, 117, 320, 71);

			/*Player list*/
			if(entries!=null){
				for (i = dataStart; i <(dataStart+pageSize < entries.length ? dataStart+pageSize : entries.length) ; i++)
				{

					formatRemainingTime(entries, i);
					String rowText= "";
					int rowIconId = -1;

					if ((Integer.parseInt(entries[i][20]) == 0)||(Integer.parseInt(entries[i][20]) == 1)||(Integer.parseInt(entries[i][20]) == 8)){
						if ((Integer.parseInt(entries[i][20]) == 0)){
							rowText =getText(357);
							rowIconId = 28;
						}
						if ((Integer.parseInt(entries[i][20]) == 1)){
							rowText =getText(358);
							rowIconId = 28;
						}
						if ((Integer.parseInt(entries[i][20]) == 8)){
							rowText =getText(359);
							rowIconId =28;
						}	
					}
					else {
						if ((Integer.parseInt(entries[i][20]) == 2)||(Integer.parseInt(entries[i][20]) == 6)){
							rowText =getText(360)+":"+(Integer.parseInt(entries[i][8])+1);
							rowIconId =27;
						}
						else if ((Integer.parseInt(entries[i][20]) == 3)){
							rowText =getText(361)+":"+entries[i][7];
							rowIconId= 29;
						}
					}
					frameSprite.paint(graphics, rowIconId, listOffsetX-60, (i-dataStart)*71+120-1, 0);
					if (i<=resources.getLastLoaded())
					{
						try {
							graphics.drawImage(rowImages[i-imageOffset],listOffsetX+0+23+2,(i-dataStart)*71+120-1 +5, Graphics.TOP | Graphics.HCENTER);
						} catch (Exception ex) {
						}
					}else if (i==resources.getLastLoaded()+1&&widgets[1].update(tickMillis))
					{
						widgets[1].draw(graphics, listOffsetX+0+23, (i-dataStart)*71+120, 0);
					}					
					frameSprite.paint(graphics, 35, listOffsetX+45+3, (i-dataStart)*71+120+8, 0);
					name = entries[i][6];
					if(name.length() > 12){
						name = name.substring(0, 12);
					}
					setFont(screen.fontSets[3]);
					drawString(graphics, name, listOffsetX+0+75,(i-dataStart)*71+120+6, Graphics.TOP | Graphics.LEFT);
					setFont(screen.fontSets[6]);
				

					drawString(graphics, rowText+"", listOffsetX+0+60,(i-dataStart)*71+120+27+3, Graphics.TOP | Graphics.LEFT);
					setFont(screen.fontSets[8]);
				

					drawString(graphics, entries[i][25] , listOffsetX+53,(i-dataStart)*71+120+12-2, Graphics.TOP | Graphics.LEFT);
					setFont(screen.fontSets[3]);
					if(entries[i][26]==null && entries[i][27]==null &&entries[i][28]==null ){
						entries[i][26]="00";
						entries[i][27]="00";
						entries[i][28]="00";

					}

					drawString(graphics, entries[i][26]+" : "+entries[i][27]+" : "+entries[i][28], listOffsetX+0+155-12-3,(i-dataStart)*71+120+19-1, Graphics.TOP | Graphics.LEFT);
					if (screen.selectedRow >= 3 &&  !menuOpen && !dialogOpen)						
						if((blinkCounter>>2)%2==0)
							frameSprite.paint(graphics, 31, 0,120+(listIndex-dataStart)*71, 0);
				}//!for (i = dataStart; ...)

				if (screen.selectedRow >= 3){
					entries = paginate(entries, shownPage, entryCount, 24);
				}
				screen.setSoftKeys(9);				

			}


			else if (replyStatus < 0) 
			{
				screen.resetSoftKeys();
				screen.setSoftKeys(1);
				errorShown=true;
				screen.drawWrappedText(getText(304),screen.getWidth() >> 1, screen.getWidth() - 20, 2,(screen.getHeight() >> 1) + 22,Graphics.TOP | Graphics.HCENTER, 7);


			}
			else if (profileLoaded && replyStatus == 200 && entryCount==0) 
			{
				screen.setSoftKeys(9);
				screen.drawWrappedText(getText(535),screen.getWidth() >> 1, screen.getWidth() - 20,2,(screen.getHeight() >> 1) + 30, Graphics.TOP | Graphics.HCENTER, 7);
			}
			else
			{
				try
				{
					screen.setSoftKeys(9);
					widgets[3].update(tickMillis);
					widgets[3].setX(screen.getWidth() >> 1);
					widgets[3].setY(screen.getHeight() - 120);
					widgets[3].setTransform(0);
					widgets[3].paint(graphics);
					setFont(screen.fontSets[7]);
					drawString(graphics, getText(587), screen.getWidth() >> 1,screen.getHeight() - 80, Graphics.TOP | Graphics.HCENTER);
					drawString(graphics,loadingDots.substring(0,dotCounter/10)+"",(screen.getWidth() >> 1)+(stringWidth(getText(587))>>1), screen.getHeight() - 70, Graphics.TOP | Graphics.LEFT);
					dotCounter++;
					if(dotCounter>(loadingDots.length()-1)*10)
						dotCounter =0;
				}
				catch(Exception e){
					replyStatus = -1;
				}
			}
			graphics.setClip(0, 0, screen.getWidth(), screen.getHeight());



			screen.drawFooterText(getText(583));
			if(screen.selectedRow >= 3){
				entries = paginate(entries, shownPage, entryCount, 24);
				screen.buttons[5].update(tickMillis);
				screen.buttons[5].setX(screen.getWidth() >> 1);
				screen.buttons[5].setY(BOTTOM);
				screen.buttons[5].setTransform(0);
				screen.buttons[5].paint(graphics);
			}

			screen.buttons[6].update(tickMillis);
			screen.buttons[6].setX(centeredWidth);
			screen.buttons[6].setY(BOTTOM);
			screen.buttons[6].setTransform(0);
			screen.buttons[6].paint(graphics);
			return;
		}  
		if (replyStatus < 0) {
			screen.resetSoftKeys();
			screen.setSoftKeys(9);				
			errorShown=true;
			screen.drawWrappedText(getText(304),screen.getWidth() >> 1, screen.getWidth() - 20, 2,(screen.getHeight() >> 1) - 5,Graphics.TOP | Graphics.HCENTER, 7);
			return;
		}

		try
		{
			screen.stateTimer++;
			// give up waiting after too many frames
			if(screen.stateTimer> 500){
				replyStatus=-1;
			}
			screen.resetSoftKeys();
			widgets[3].update(tickMillis);
			widgets[3].setX(screen.getWidth() >> 1);
			widgets[3].setY(screen.getHeight() - 150);        

			widgets[3].setTransform(0);
			widgets[3].paint(graphics);
			setFont(screen.fontSets[7]);
			drawString(graphics, getText(587), screen.getWidth() >> 1,screen.getHeight() - 80, Graphics.TOP | Graphics.HCENTER);
			drawString(graphics, loadingDots.substring(0,dotCounter/10)+"",(screen.getWidth() >> 1)+(stringWidth(getText(587))>>1), screen.getHeight() - 80, Graphics.TOP | Graphics.LEFT);		
			dotCounter++;
			if(dotCounter>(loadingDots.length()-1)*10)
				dotCounter =0;

		}
		catch(Exception e){
			replyStatus = -1;
		}
	}

	public byte blinkCounter;

	
	

	public  void syncCounters(byte type)
	{
		if (type == 0)
		{
			readBuffer = loadRecord(2);
			readPos = 0;
			if (readBuffer != null)
			{
				matchCount = readInt();
				playCount = readInt();
			}
		}
		else if (type == 1)
		{

			writeBuffer = new byte[1024];
			writePos = 0;
			writeInt(matchCount);
			writeInt(playCount);
			saveRecord(2, writeBuffer);
			writeBuffer = null;
		}
	}



	public  void syncAchievementUrl(byte type)
	{
		if (type == 0)
		{
			readBuffer = loadRecord(3);
			readPos = 0;
			if (pendingAchievementUrl != null)
			{
				pendingAchievementUrl = pendingAchievementUrl.trim();
				pendingAchievementUrl =  pendingAchievementUrl.length() == 0 ? null: pendingAchievementUrl;
			}
		}
		else if (type == 1)
		{
			if (pendingAchievementUrl != null)
			{
				writeBuffer = new byte[1024];
				writePos = 0;
				writeString(pendingAchievementUrl);
				saveRecord(3, writeBuffer);
				writeBuffer = null;
			}
		}
	}




	public  void syncScoreUrl(int type)
	{
		if (type == 0)
		{
			readBuffer = loadRecord(6);
			readPos = 0;
			if (readBuffer != null)
			{
				pendingScoreUrl = readString();
				if (pendingScoreUrl != null)
				{
					pendingScoreUrl = pendingScoreUrl.trim();
					pendingScoreUrl =  pendingScoreUrl.length() == 0 ? null: pendingScoreUrl;
				}
			}
		}
		else if (type == 1)
		{
			if (pendingScoreUrl != null)
			{
				writeBuffer = new byte[1024];
				writePos = 0;
				writeString(pendingScoreUrl);
				saveRecord(6, writeBuffer);
				writeBuffer = null;
			}
		}
	}

	void sendPendingRequests()
	{
	    	syncScoreUrl(0);
 	    if (pendingScoreUrl != null)
	    	{
			connector.enqueue(null, 29);

		}
	    
	    syncAchievementUrl((byte)0);
 	    if (pendingAchievementUrl != null)
	    {
			connector.enqueue(null, 36);
	   
		}
	}

	public  void syncSaveCounter(byte type)
	{
		if (type == 0)
		{
			readBuffer = loadRecord(5);
			readPos = 0;
			if (readBuffer != null)
			{
				saveCounter = readInt();                              
			}
		}
		else if (type == 1)
		{
			writePos = 0;
			writeBuffer = new byte[1024*10];
			writeInt(saveCounter);
			saveRecord(5, writeBuffer);
			writeBuffer = null;
		}
	}



  	

	void unlockAchievement(int achievement_id)
	{
		if(mode == 2){

			if (isLocked(achievement_id))
			{
				int i = achievement_id - 449;
				achievements[i][1] = 1;
				if (!unlockedList.startsWith(i+"~") && unlockedList.indexOf("~" + i + "~") == -1)
				{
					unlockedList += i + "~";
					unlockedCount++;
					queueMessage(getText(achievement_id));
				}
			}
		}
	}

	void resetUnlocked()
	{
		unlockedCount = 0;
		unlockedList = "";
	}
	boolean isLocked(int  achievement_id)
	{
		int i = achievement_id - 449;

		if (achievements != null)
		{
			if (achievements[i][1] == 1)
			{
				return false;
			}
			return true;
		}
		return false;
	}
	void checkLevelUpAchievements()
	{
			switch (playerLevel)
			{
			case 5:
				unlockAchievement(449);
				break;
			case 10:
				unlockAchievement(450);
				break;
			case 20:
				unlockAchievement(451);
				break;
			case 25:
				unlockAchievement(452);
				break;
			case 50:
				unlockAchievement(453);
				break;
			case 100:
				unlockAchievement(454);
				break;
			case 150:
				unlockAchievement(455);
				break;
			case 200:
				unlockAchievement(456);
				break;
			case 500:
				unlockAchievement(457);
			}
	}

	int combo = 0;
	void resetCombo()
	{
		combo = 0;
	}

	void incrementPlayCount()
	{
		playCount++;
		syncCounters((byte)1);
		checkPlayAchievements();
	}


	void checkPlayAchievements()
	{
			switch (playCount)
			{
			case 5:
				unlockAchievement(468);
				break;
			case 10:
				unlockAchievement(469);
				break;
			case 25:
				unlockAchievement(470);
				break;
			case 50:
				unlockAchievement(471);
				break;
			case 100:
				unlockAchievement(472);
				break;
			case 500:
				unlockAchievement(473);
				break;
			case 1000:
				unlockAchievement(474);
				break;
			case 2000:
				unlockAchievement(475);
				break;
			case 3000:
				unlockAchievement(476);
				break;
			case 5000:
				unlockAchievement(477);
			}
	}

	void incrementMatches()
	{
		matchCount++;
		syncCounters((byte)1);
		checkMatchAchievements();
	}

	void checkMatchAchievements()
	{
			switch (matchCount)
			{
			case 5:
				unlockAchievement(458);
				break;
			case 10:
				unlockAchievement(459);
				break;
			case 25:
				unlockAchievement(460);
				break;
			case 50:
				unlockAchievement(461);
				break;
			case 100:
				unlockAchievement(462);
				break;
			case 500:
				unlockAchievement(463);
				break;
			case 1000:
				unlockAchievement(464);
				break;
			case 2000:
				unlockAchievement(465);
				break;
			case 3000:
				unlockAchievement(466);
				break;
			case 5000:
				unlockAchievement(467);
			}
	}

	void checkChallengesPlayedAchievements()
	{
		if (profile != null)
		{
			int played = Integer.parseInt(profile[3]);

			if (played >= 10)
			{
				unlockAchievement(484);
			}
			if (played >= 25)
			{
				unlockAchievement(485);
			}
			if (played >= 50)
			{
				unlockAchievement(486);
			}
			if (played >= 100)
			{
				unlockAchievement(487);
			}
			if (played >= 200)
			{
				unlockAchievement(488);
			}
			if (played >= 500)
			{
				unlockAchievement(489);
			}
			if (played >= 1000)
			{
				unlockAchievement(490);
			}
			if (played >= 2000)
			{
				unlockAchievement(491);
			}
			if (played >= 3000)
			{
				unlockAchievement(492);
			}
			if (played >= 5000)
			{
				unlockAchievement(493);
			}
		}
	}

	void checkFoursAchievements(int fours)
	{
		if (profile != null)
		{
			if (fours >= 10)
			{
				unlockAchievement(494);
			}
			if (fours >= 50)
			{
				unlockAchievement(495);
			}
			if (fours >= 500)
			{
				unlockAchievement(496);
			}
			if (fours >= 1000)
			{
				unlockAchievement(497);
			}
			if (fours >= 5000)
			{
				unlockAchievement(498);
			}
			if (fours >= 10000)
			{
				unlockAchievement(499);
			}
			if (fours >= 15000)
			{
				unlockAchievement(500);
			}
			if (fours >= 20000)
			{
				unlockAchievement(501);
			}
			if (fours >= 25000)
			{
				unlockAchievement(502);
			}
			if (fours >= 30000)
			{
				unlockAchievement(503);
			}
		}
	}

	void checkSixesAchievements(int sixes)
	{
		if (profile != null)
		{
			if (sixes >= 10)
			{
				unlockAchievement(504);
			}
			if (sixes >= 50)
			{
				unlockAchievement(505);
			}
			if (sixes >= 500)
			{
				unlockAchievement(506);
			}
			if (sixes >= 1000)
			{
				unlockAchievement(507);
			}
			if (sixes >= 5000)
			{
				unlockAchievement(508);
			}
			if (sixes >= 10000)
			{
				unlockAchievement(509);
			}
			if (sixes >= 15000)
			{
				unlockAchievement(510);
			}
			if (sixes >= 20000)
			{
				unlockAchievement(511);
			}
			if (sixes >= 25000)
			{
				unlockAchievement(512);
			}
			if (sixes >= 30000)
			{
				unlockAchievement(513);
			}
		}
	}
	void checkRunsScoredAchievements(int runs)
	{
		if (profile != null)
		{
			if (runs >= 100)
			{
				unlockAchievement(514);
			}
			if (runs >= 1000)
			{
				unlockAchievement(515);
			}
			if (runs >= 20000)
			{
				unlockAchievement(516);
			}
			if (runs >= 50000)
			{
				unlockAchievement(517);
			}
			if (runs >= 100000)
			{
				unlockAchievement(518);
			}
		}
	}

	public int inningsTotal;
	public int inningsWickets;
	void resetInningsTotals()
	{
		inningsTotal =0;
		inningsWickets = 0;
	}

	void checkWinAchievements()
	{
		if (winCount > 0)
		{
			unlockAchievement(478);
		}
		if (winCount >= 3)
		{
			unlockAchievement(479);
		}
		if (winCount >= 5)
		{
			unlockAchievement(480);
		}
		if (winCount >= 10)
		{
			unlockAchievement(481);
		}
		if (winCount >= 25)
		{
			unlockAchievement(482);
		}
		if (winCount >= 50)
		{
			unlockAchievement(483);
		}
	}

	void onServerResponse(int status, int rqstType, String serverResponse)
	{
		serverResponse = serverResponse.trim();
		System.out.println(" status : " + status + " rqstType : "+ rqstType + " serverResponse : "+ serverResponse);
		if (serverResponse == null || serverResponse.length() == 0)
		{
			return;
		}
		else if (rqstType == 34)
		{
			if (!serverResponse.startsWith("0"))
			{
				
				parseChallengeLog(serverResponse);
				connector.enqueue("http://notify.example/fb/cricket_j2me/fbnotifupdate.jsp?gameid=" + gameId + "&id=" + playerId + "&fbuid=" + facebookUid + "&tuid=" + screen.tadkaId, 35);
			}
		}
		else if (rqstType == 35 || rqstType == 37)
		{
			// nothing to do for these replies
		}
		else if (rqstType == 29)
		{
			pendingScoreUrl = "";
			syncScoreUrl(1);
		}
		else if (rqstType == 36)
		{
			pendingAchievementUrl = "";
			syncAchievementUrl((byte)1);
		
		}
		else if (rqstType == 33)
		{
			System.out.println("rqstType="+rqstType+",serverResponse.trim()="+serverResponse.trim());
			parseAchievements(serverResponse.trim());
		}

		else if (rqstType == 3 && screen.versionCode==null)
		{
			screen.parseRoster(serverResponse);

			for(int i=0;i<15;i++){
				if(i<5)
					slotNames[i][0] =getText(192);
				if(i== 5)
					slotNames[i][0] =getText(191);
				if(i== 6)
					slotNames[i][0] =getText(194);
				if(i>6 && i <11)
					slotNames[i][0] =getText(193);
				if(i>=11)
					slotNames[i][0] =getText(195);	
			}
		}
	}

    static final int batterCount = 11;

    /** Builds the URL of a list or data request whose reply the parsers of onResponse read, and sends it; no reply found nothing yet (replyEmpty). */
    void requestPage(int type, int from, int count) {
        String game = "http://www.gamehost.example/fb/cricket_j2me/";
        String url = null;
        requestedPage = from / 12;
        replyEmpty = false;
        switch (type) {
            case 0:
                url = "http://games.studio.example/promo/getpromo/fbuser.php?id=" + playerId + "&gameid=" + gameId;
                break;
            case 3:
                url = game + "getCricketData.jsp?type=" + jadType;
                break;
            case 6:
                url = game + "fbchallengeLeague.jsp?gameid=" + gameId + "&id=" + playerId + "&fbuid=" + facebookUid + "&type=rank&from=" + from + "&count=" + count;
                break;
            case 4:
                url = game + "getUserData.jsp?tadkauid=" + screen.tadkaId + "&fbuid=" + (fbLinked ? facebookUid : screen.tadkaId) + "&type=profile";
                break;
            case 8:
                url = game + "getUserData.jsp?tadkauid=" + screen.tadkaId + "&fbuid=" + (challengerId == null ? facebookUid : challengerId);
                break;
            case 9:
                url = game + "fbchallengeLeague.jsp?gameid=" + gameId + "&id=" + playerId + "&fbuid=" + facebookUid + "&type=team";
                break;
            case 11:
            case 13:
                url = game + "fbchallengeLeague.jsp?gameid=" + gameId + "&id=" + playerId + "&fbuid=" + facebookUid + "&type=" + (type == 11 ? "received" : "sent") + "&from=" + from + "&count=" + count;
                break;
            case 18:
            case 19:
                url = game + "linkUser.jsp?tadkauid=" + screen.tadkaId + "&fbuid=" + (type == 18 ? facebookUid : "") + "&id=" + playerId;
                break;
            case 20:
            case 37:
                url = game + "crossPlatform.jsp?fbuid=" + facebookUid + "&name=" + urlEncode(enteredName) + "&from=" + from + "&count=" + count + "&type=" + (type == 20 ? 20 : 22);
                break;
            case 23:
                url = game + "crossPlatform.jsp?fbuid=" + facebookUid + "&cfbuid=" + challengerId + "&type=21";
                break;
            case 24:
                url = game + "crossPlatform.jsp?fbuid=" + facebookUid + "&name=" + urlEncode(facebookName) + "&from=" + from + "&count=" + count + "&type=1";
                break;
            case 27:
                url = game + "crossPlatform.jsp?fbuid=" + facebookUid + "&from=" + from + "&count=" + count + "&type=2";
                break;
            case 31:
                url = game + "leaderboard.jsp?gameid=" + gameId + "&id=" + playerId + "&fbuid=" + facebookUid;
                break;
            case 40:
                url = game + "topBatsman.jsp?id=" + playerId + "&name=" + urlEncode(screen.playerName) + "&country=" + userTeamIndex + "&score=" + userRuns + "&type=submit";
                break;
            case 41:
                url = game + "topBatsman.jsp?id=" + playerId + "&type=top";
                break;
        }
        if (url != null) {
            openUrl(url);
        }
    }

    /**
     * The rows in hand of a list shown by pages of 12; until they come, page `page` is requested once.
     * Screen 55's list (12) has no request of its own: the search (20/37) that fills it is left pending.
     */
    String[][] paginate(String[][] rows, int page, int total, int requestType) {
        if (rows == null && currentRequest != requestType && requestType != 12) {
            currentRequest = requestType;
            requestPage(requestType, page * 12, 12);
        }
        return rows;
    }

    /**
     * Left (step -1) or Right (1) on a list: the page of pageSize rows before or after. Past the rows
     * in hand, the server's page of 12 before or after (request type), if there is one (total: the
     * rows its reply counted from the page's first on), is asked for: null rows until it comes.
     */
    String[][] turnPage(String[][] rows, int step, int total, int type) {
        int top = dataStart + step * pageSize;
        if (rows != null && top >= 0 && top < rows.length) {
            dataStart = listIndex = top;
        } else if (rows != null && (step < 0 ? shownPage > 0 : total > rows.length)) {
            dataStart = listIndex = step < 0 ? 11 / pageSize * pageSize : 0;
            screen.stateTimer = 0;
            currentRequest = type;
            requestPage(type, (shownPage + step) * 12, 12);
            return null;
        }
        return rows;
    }

    /**
     * Outcome animation of a delivery (four, six, out) over the ground view it happened in, then
     * the next screen (paintUmpire moves on when the animation has played).
     */
    void paintDeliveryOutcome() {
        ScrollLayer view = groundLayer != null ? groundLayer : deliveryLayer;
        if (view != null) {
            view.setOrigin(cameraX, cameraY2);
            view.render(graphics);
        }
        paintUmpire(graphics);
        drawStatusBar();
    }

    /** The challenges the player sent (request 13): challenger and score, with pictures. */
    void paintSentChallenges() {
        challengeRows = paginate(challengeRows, shownPage, challengeTotal, 13);
        drawRows(getText(655), challengeRows, 3, listIndex, challengeTotal == 0 ? 582 : 0);
    }

    /** League rankings (request 6): name and points of each ranked player. */
    void paintLeagueRankings() {
        drawRows(getText(722), screen.rankingRows, 4, listIndex, 0);
    }

    /**
     * A titled list of rows (column 0 and valueColumn) from dataStart, a page at a time, the
     * selected row in a framed box with the up/down arrows of buttons[5]. While the rows are not
     * in: the wait animation, given up after 500 frames (replyStatus -1); then, as for a failed
     * reply, the error text 304 and drawn set, so the list's keys go back. A reply of no rows: the text empty (if not 0).
     */
    void drawRows(String title, String[][] rows, int valueColumn, int selected, int empty) {
        screen.drawBackground();
        screen.drawTitleBar(title);
        if (rows == null) {
            screen.drawRoundPanel(10, 50, screen.getWidth() - 20, 130, 150, 10);
            if (empty > 0 && replyStatus == 200) {
                screen.setSoftKeys(6);
                screen.drawWrappedText(getText(empty), screen.getWidth() >> 1, screen.getWidth() - 40, 4, 100,
                        Graphics.TOP | Graphics.HCENTER, 7);
                return;
            }
            if (!drawn && replyStatus >= 0) {
                if (screen.stateTimer > 500) {
                    replyStatus = -1;
                }
                screen.resetSoftKeys();
                screen.drawCursor(widgets[3], screen.getWidth() >> 1, 92);
                setFont(screen.fontSets[7]);
                drawString(graphics, getText(587), screen.getWidth() >> 1, 126, Graphics.TOP | Graphics.HCENTER);
                return;
            }
            drawn = true;
            screen.setSoftKeys(1);
            screen.drawWrappedText(getText(304), screen.getWidth() >> 1, screen.getWidth() - 40, 4, 100,
                    Graphics.TOP | Graphics.HCENTER, 7);
            return;
        }
        int end = Math.min(rows.length, dataStart + pageSize);
        screen.drawRoundPanel(10, 30, screen.getWidth() - 20, 18 * (end - dataStart) + 8, 150, 8);
        for (int i = dataStart; i < end; i++) {
            int y = 34 + 18 * (i - dataStart);
            if (i == selected) {
                screen.drawRoundPanel(14, y, screen.getWidth() - 28, 17, 220, 4);
                graphics.setColor(0xFFFFFF);
                graphics.drawRoundRect(14, y, screen.getWidth() - 29, 16, 8, 8);
            }
            setFont(screen.fontSets[i == selected ? 10 : 5]);
            drawString(graphics, (shownPage * 12 + i + 1) + ". " + rows[i][0], 20, y + 3, Graphics.TOP | Graphics.LEFT);
            drawString(graphics, rows[i][valueColumn], screen.getWidth() - 20, y + 3, Graphics.TOP | Graphics.RIGHT);
        }
        screen.drawCursor(screen.buttons[5], screen.getWidth() >> 1, 222);
        screen.setSoftKeys(9);
    }

    /** The count before the first '$' of a list reply "N$row$row$...". */
    int parseCount(String data) {
        try {
            return Integer.parseInt(data.substring(0, data.indexOf('$')).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Rows of a list reply "N$c0~c1~...$c0~c1~...$": `rows` rows (a page holds 12 at most) of `columns` fields after the first `skip` '$' parts. */
    String[][] parseTable(String data, int rows, int columns, int skip) {
        String[][] table = new String[rows < 12 ? rows : 12][columns];
        int pos = 0;
        for (int i = 0; i < skip; i++) {
            pos = data.indexOf('$', pos) + 1;
        }
        for (int row = 0; row < table.length; row++) {
            int end = data.indexOf('$', pos);
            if (end < 0) {
                end = data.length();
            }
            String record = data.substring(pos, end);
            for (int column = 0; column < columns; column++) {
                int tilde = record.indexOf('~');
                table[row][column] = tilde < 0 ? record : record.substring(0, tilde);
                record = tilde < 0 ? "" : record.substring(tilde + 1);
            }
            pos = end + 1;
        }
        return table;
    }

    /** Reply to request 12: the text of the dialog that follows. */
    void applyResponse(String data) {
        responseText = data;
        drawn = true;
    }

    /** Loads the player's own picture for the hub (request 24); the hub takes keys once it is in. */
    void loadRemoteImage() {
        new Thread() {
            public void run() {
                Image image = resources.placeholder;
                try {
                    HttpConnection c = (HttpConnection) Connector.open("http://www.gamehost.example/fb/pic/" + facebookUid + ".png");
                    image = Image.createImage(c.openInputStream());
                    c.close();
                } catch (Exception e) {
                }
                avatar = backdropImage = scaleImage(image, 60, 60);
                listReady = true;
                replyStatus = 200;
            }
        }.start();
    }

    /** Up or Down moves the highlight within the page of challengeRows shown (43, 48, 55). */
    void moveInPage(boolean up, boolean down) {
        if (up) {
            if (listIndex > dataStart) {
                listIndex--;
            }
            screen.forgetKeys(2);
        } else if (down) {
            if (listIndex < (dataStart + pageSize < challengeRows.length ? dataStart + pageSize : challengeRows.length) - 1) {
                listIndex++;
            }
            screen.forgetKeys(2);
        }
    }

    /** A request that follows another on the connecting screen: the screen sends it (4, which it does not send, is sent here). */
    void chain(int type) {
        currentRequest = type;
        responseText = null;
        screen.changeScreen(screen.SCREEN);
        if (type == 4) {
            screen.requestSent = 1;
            requestPage(4, 0, 12);
        }
    }

    /** The player's team is known: his profile (request 4) when the server has one, else an empty squad to build. */
    void openTeam() {
        if (screen.offlineMode) {
            chain(4);
        } else {
            clearSquad();
            screen.changeScreen(8);
        }
    }

    /**
     * After the reply to a request of the connecting screens 20 and 30: the next screen, the next request, or
     * the dialog (drawn) whose keys handleInput reads. A reply to a request no longer current changes nothing.
     */
    void proceed(int code, int request) {
        if ((screen.SCREEN != 20 && screen.SCREEN != 30) || currentRequest != request) {
            return;
        }
        if (code != 200 || responseText == null || responseText.startsWith("Error")) {
            drawn = true;
            return;
        }
        switch (request) {
            case 3:
                if (screen.fromLogin) {
                    openTeam();
                } else {
                    screen.changeScreen(4);
                }
                break;
            case 14:
                if (screen.versionCode == null) {
                    chain(3);
                } else {
                    openTeam();
                }
                break;
            case 16:
                if (challengeSet) {
                    chain(4);
                } else {
                    drawn = true;
                }
                break;
            case 4:
                screen.parseSavedProfile();
                if (screen.fromLogin) {
                    screen.changeScreen(8);
                } else if (active && screen.profileData.equals("")) {
                    active = false;
                    screen.profileData = null;
                    currentRequest = 16;
                    responseText = null;
                    openUrl("http://www.gamehost.example/fb/cricket_j2me/checkMyTeam.jsp?tadkauid=" + screen.tadkaId + "&fbUID=" + facebookUid);
                } else if (active) {
                    screen.changeScreen(9);
                } else {
                    screen.rankingRows = null;
                    screen.offlineMode = true;
                    currentRequest = 6;
                    requestPage(6, 0, 12);
                    screen.changeScreen(70);
                }
                break;
            case 1:
                if (screen.fromLogin) {
                    drawn = true;
                } else if (mode == 1) {
                    chain(9);
                } else {
                    screen.changeScreen(9);
                }
                break;
            case 9:
                chain(8);
                break;
            case 8:
                if (screen.profileData == null) {
                    chain(4);
                } else {
                    screen.parseSavedProfile();
                    screen.changeScreen(9);
                }
                break;
            case 10:
                screen.changeScreen(replySucceeded ? 42 : 41);
                break;
            case 18:
                screen.changeScreen(mode == 1 ? 4 : 3);
                break;
            case 25:
            case 28:
                screen.changeScreen(66);
                break;
            case 29:
                screen.changeScreen(69);
                break;
            case 31:
                screen.changeScreen(67);
                break;
            case 33:
                screen.changeScreen(59);
                break;
            case 36:
                backdropImage = null;
                currentRequest = 24;
                requestPage(24, 0, 12);
                screen.changeScreen(62);
                break;
            case 40:
                screen.changeScreen(91);
                break;
            case 41:
                screen.changeScreen(86);
                break;
            default:
                drawn = true;
                break;
        }
    }

    /** The player table, then the user's eleven from team userTeamIndex into userSquad and slotNames. */
    void loadTeamTable(short[][] stats, String[][] names) {
        loadPlayerTable(stats, names);
        byte opponent = opponentTeamIndex;
        opponentTeamIndex = userTeamIndex;
        userSquad = new int[15][18];
        pickOpponentSquad(stats, names);
        opponentTeamIndex = opponent;
        userSquad = opponentSquad;
        slotNames = altSlotNames;
    }

    /** Loads the player table before the play menu. */
    void reloadPlayerTable(short[][] stats, String[][] names) {
        loadPlayerTable(stats, names);
    }

    /** Reloads the player table and the squad after a challenge result. */
    void refreshTables(short[][] stats, String[][] names) {
        loadPlayerTable(stats, names);
        pickRandomSquad(stats, names);
    }

    /** Back to the state of a match that has not started. */
    void resetMatch() {
        strikerIndex = 0;
        nonStrikerIndex = 1;
        bowlerSlot = 0;
        bowlerIndex = -1;
        nextStrikerIndex = 0;
        nextNonStrikerIndex = 1;
        totalSixes = 0;
        totalFours = 0;
        balls = 0;
        ballsPerOver = 0;
        wicketsLost = 0;
        teamRuns = 0;
        userRuns = 0;
        noBalls = 0;
        ballHit = false;
        isNoBall = false;
        batStats = new int[15][14];
        bowlStats = new int[15][14];
    }

    void refreshScoreboard() {
        screen.forgetGameplayKeys();
    }

    void playEvent(int id) {
        sound.playSound((byte) 3); // 8, a no-ball: the umpire's call has the sound of a four's, a six's or an out's
    }

    /** Keeps the challenge score URL in record 6 until the server has it. */
    void saveChallengeState(int type) {
        pendingScoreUrl = lastScoreUrl;
        syncScoreUrl(type);
    }

    void saveMatchState() {
        syncMatch(1, 11);
    }

    /** The achievements just unlocked are dealt with: a new list starts. */
    void clearUnlockedList() {
        resetUnlocked();
    }

    /** A match is over: counts it, which may unlock achievements. */
    void checkAchievements() {
        incrementMatches();
    }

    /** Keeps the achievements just posted (request 36) in record 3 until the server confirms them. */
    void keepAchievementUrl(byte type) {
        pendingAchievementUrl = "http://www.gamehost.example/fb/cricket_j2me/crossPlatform.jsp?fbuid=" + facebookUid
                + "&type=43&achievementId=" + unlockedList;
        syncAchievementUrl(type);
    }

    /** A new tournament: level, round and cursor back to the start. */
    void resetTournament() {
        fixtureDone = false;
        currentLevel = 0;
        knockoutRound = 0;
        cursor = 0;
        tournamentScreen = 0;
    }

    /** Empties the squad before it is picked again. */
    void emptySquad() {
        clearSquad();
    }

    /** The match is saved with the tournament before the result screen. */
    void saveTournament() {
        if (standings != null) {
            loadOrSaveTournament(1, 100);
        }
    }

    /**
     * The XP lines of the challenge result (69) at the opponent's level: sixes, fours, win, loss, tie, and the
     * challenge XP that setting the challenge earned (type=24), counted with the result of one set (request 30).
     */
    void updateBonus() {
        int[] row = GameTables.levelTable[opponentLevel];
        sixesXp = row[7] * totalSixes;
        fieldX = row[8] * totalFours;
        battingStat = row[3];
        bonusLose = row[4];
        bonusTie = row[5];
        challengeXp = currentRequest == 30 ? row[6] : 0;
        checkFoursAchievements(Integer.parseInt(labels[6].trim()) + totalFours); // the fours, as state 6 counts them
    }

    /** Mirror flag of fielder sprite i facing the given direction. */
    int rotationFor(int i, int direction) {
        return direction > 4 ? 2 : 0;
    }

    void pushScreen(int event) {
        handleEvent(event);
    }

    void resetScroll() {
        listIndex = 0;
        dataStart = 0;
    }

    /** Character picker of the name entry: keys 2 and 8 choose a character of charTable, 5 writes it. */
    void tickInput() {
        int n = screen.charTable.length();
        if (screen.isKeyCode18()) {
            screen.inputCursor = (screen.inputCursor + n - 1) % n;
        } else if (screen.isKeyCode24()) {
            screen.inputCursor = (screen.inputCursor + 1) % n;
        } else if (screen.isKeyCode21() && screen.entryCursor < screen.displayBuffer.length()) {
            screen.displayBuffer.setCharAt(screen.entryCursor, screen.charTable.charAt(screen.inputCursor));
            screen.inputLimit = 15;
        }
    }

    /** Shows the soft-key icon of key 27 (left) or 29 (right). */
    void showSoftKeyIcon(byte key) {
        if (key == 27) {
            screen.leftSoftKey = 0;
        } else {
            screen.rightSoftKey = 1;
        }
    }

    void saveAppValue(byte id, int value) {
        writeBuffer = new byte[16];
        writePos = 0;
        writeInt(value);
        saveRecord(id, writeBuffer);
        writeBuffer = null;
    }
}

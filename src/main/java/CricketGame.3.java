import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements SoundTable, GameTables {

    // --- MODE FLAGS ---
    public int mode = -1;

    private SpriteFrame[] bowlerImages;
    FrameSet bowlerSheet;
    Sprite aimSprite;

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

    Sprite[] actors;
    SpriteFrame[] reservePlayers;

    FrameSet scoreboardSheet;

    Sprite[] frames; // one sprite per fielding slot


    SpriteFrame[] backgroundImages;
    SpriteFrame[] slotFrameSets;

    SpriteFrame[] bannerFrames;
    FrameSet bannerFrameHolder;
    Sprite[] bannerPlayers;


    public int currentInnings = 0, allowChange = 1, activeSlot = 0, bowlerIndex = -1;
    public byte difficultyLevel = -1;
    public int fieldingSide = 0, allowSelect = 1;
    int ballsBowled2;

    int lastCommand = -1;


    boolean flagQ = false;
    public int[][] battingStats = new int[9][7];
    public int[][] bowlingStats = new int[9][13];
    public int[][] playerStats = new int[27][7];
    public byte cursorSide;
    int boundX1, boundY1, boundX2, ballSpeed, anchorX1, anchorY1, anchorX2, anchorY2;
    ScreenView screen;
    SoundController sound;


    public int angleOffset = 0, batX, batY, ballX, ballY, matchType, panelFrame, arcSeedA = 0, arcSeedB = 0;
    byte[] countdownA, countdownB;

    int screenHeight = 141, ballCounter2 = 0;

    public int ballPhase;
    public int bounceCount;
    public int bodyState;
    boolean facingFlip = false;

    public int fielderX;
    public int fielderY;
    public int overRuns;
    public int inningsRuns;
    public int keeperY;
    public int indicatorState;
    String loadingDots = ".....";
    int dotTick;
    private static int radToDeg = FixedMath.parseFixed("57.29577951");
    boolean active;
    boolean hasExtras = false;
    int batterStyle;

    public int bonusStrokes, displayY;
    public int counter;
    public int[][] batNames = new int[15][18];
    public int[][] bowlStats = new int[15][14];
    public int[][] altSlotValues = new int[15][18];
    boolean firstInnings = false, gameOver = false;
    public byte batterSpriteIndex;
    public byte bowlerSpriteIndex;
    public byte activeSide;
    public byte keeperSpriteIndex;
    public Graphics graphics;
    public int[][] bracketPlayers = new int[10][19];
    int keyThreshold = -100, ballX2 = 0;
    public int frameCounter2, alpha, alpha2;
    int animStart, animEnd, gameStep = 0, currentSlot = -1;
    byte commentaryType = 3;

    public static int cameraX = 0;

    public static int cameraY2 = 0;

    String[] labels = new String[14];


    public void handleStep(int target) {
        if (activeSide == 1) {
            switch (target) {
                case 1:
                    addStat(1, currentInnings, 1, target);
                    addStat(0, bracketPlayers[activeSlot][18], 10, target);
                    break;

                case 4:
                    addStat(1, currentInnings, 1, target);
                    addStat(1, currentInnings, 6, 1);
                    addStat(0, bracketPlayers[activeSlot][18], 10, target);
                    break;

                case 6:
                    addStat(1, currentInnings, 1, target);
                    addStat(1, currentInnings, 7, 1);
                    addStat(0, bracketPlayers[activeSlot][18], 10, target);
                    break;

                case 7:
                    target = 1;
                    addStat(0, bracketPlayers[activeSlot][18], 10, 1);
                    addStat(0, bracketPlayers[activeSlot][18], 12, 1);
                    break;

                case 8:
                    target = 1;
                    addStat(0, bracketPlayers[activeSlot][18], 10, 1);
                    addStat(0, bracketPlayers[activeSlot][18], 13, 1);
                    break;


                default:
                    break;
            }
        } else if (activeSide == 0) {
            switch (target) {
                case 1:

                    addStat(0, currentInnings, 1, target);
                    addStat(1, bracketPlayers[activeSlot][18], 10, target);
                    break;

                case 4:
                    addStat(0, currentInnings, 1, target);
                    addStat(0, currentInnings, 6, 1);
                    addStat(1, bracketPlayers[activeSlot][18], 10, target);
                    break;

                case 6:
                    addStat(0, currentInnings, 1, target);
                    addStat(0, currentInnings, 7, 1);
                    addStat(1, bracketPlayers[activeSlot][18], 10, target);
                    break;

                case 7:
                    target = 1;
                    addStat(1, bracketPlayers[activeSlot][18], 12, 1);
                    addStat(1, bracketPlayers[activeSlot][18], 10, 1);
                    break;

                case 8:
                    target = 1;
                    addStat(1, bracketPlayers[activeSlot][18], 13, 1);
                    addStat(1, bracketPlayers[activeSlot][18], 10, 1);
                    break;
            }
        }
        ballsBowled2 = ballsBowled2 + target;

        if (mode == 2) {
            int value = 0;
            try {
                value = Integer.parseInt(labels[9]);
            } catch (NumberFormatException ignored) {
            }
            checkBigScoreAchievements(value + ballsBowled2);
        }
    }

    public void setPanelFrame(int index, int duration) {
        this.panelFrame = index;
        actors[1].setAnimation(duration);
    }

    public void setMatchType(int state, int frame) {
        switch (state) {
            case 8:
                batX = boundX1;
                batY = boundY1;
                ballX = boundX2;
                ballY = ballSpeed;


                arcSeedB = angleBetween(boundX2, ballSpeed - 5, boundX1, boundY1 - 5);
                arcSeedA = angleBetween(boundX1, boundY1 + 5, boundX2, ballSpeed + 5);
                break;
        }

        this.matchType = state;
        actors[0].setAnimation(frame);
    }


    public void initBodySprite() {
        if (bodyPlayer == null) {
            bodyPlayer = new Sprite();
        }
        if (mode == 1) {
            bodyFrames = ResourceManager.loadFramesFrom(13313, ResourceManager.getBytes(codeRange[batterStyle]));
        } else if (activeSide == 0) {
            bodyFrames = ResourceManager.loadFramesFrom(13313, ResourceManager.getBytes(codeRange[bowlerSpriteIndex]));
        } else {
            bodyFrames = ResourceManager.loadFramesFrom(13313, ResourceManager.getBytes(codeRange[batterSpriteIndex]));
        }
        bodyFrameHolder = ResourceManager.getEntry(13312);
        bodyFrameHolder.setParts(bodyFrames);
        bodyPlayer = new Sprite();
        bodyPlayer.setFrameSet(bodyFrameHolder);
        setBodyState(0, 0);
    }

    public void paintBody(Graphics gfx) {
        switch (bodyState) {
            case 0:
                ballPhase = anchorX2;
                bounceCount = anchorY2;
                break;

            case 6:
                ballPhase = anchorX1;
                bounceCount = anchorY1;
                break;

            case 8:
                if (bodyPlayer.getElapsed() >= bodyPlayer.getDuration()) {
                    drawActiveLayer(gfx);
                    setGameStep(7);
                }
                break;

            case 9:
                if (lastCommand == -1) {
                    if (ballCounter2 >= screenHeight - (commentaryType * 4) && gameStep != 11 && gameStep != 16) {
                        lastCommand = 16;
                    } else if (ballCounter2 > 0 && gameStep != 11 && gameStep != 16) {
                        lastCommand = 11;
                    }
                }
                if (bodyPlayer.getElapsed() >= bodyPlayer.getDuration()) {
                    setBodyState(10, 6);
                }
                break;

            case 10:
                if (bodyPlayer.getElapsed() >= bodyPlayer.getDuration()) {
                    setGameStep(lastCommand);
                }
                break;
        }
        bodyPlayer.update(angleOffset);
        ballPhase += bodyPlayer.getDeltaX();
        bounceCount += bodyPlayer.getDeltaY();
        if (isRightCourse() && bodyState < 6) {
            bodyPlayer.setX(ballPhase + 20 - cameraX);
        } else {
            bodyPlayer.setX(ballPhase - cameraX);
        }
        bodyPlayer.setY(bounceCount - cameraY2);
        if (!facingFlip) {
            bodyPlayer.setTransform(0);
        } else {
            bodyPlayer.setTransform(2);
        }
        bodyPlayer.paint(gfx);
    }

    public void setBodyState(int command, int duration) {
        facingFlip = false;
        if (command <= 4) {
            if (duration == 2 || duration == 27) {
                if (keyThreshold > ballPhase) {
                    facingFlip = false;
                } else {
                    facingFlip = true;
                }
            }
        }
        bodyState = command;
        bodyPlayer.setAnimation(duration);
    }


    public void initSideSprites() {
        sideFrames = ResourceManager.loadFrames(15362);
        ball = ResourceManager.getEntry(15360);
        ball.setParts(sideFrames);
        sidePlayer = new Sprite();
        sidePlayer.setFrameSet(ball);
        crowdImages = ResourceManager.loadFrames(15363);
        crowdSheet = ResourceManager.getEntry(15361);
        crowdSheet.setParts(crowdImages);
        crowdSprites = new Sprite[2];

        int i = 0;
        while (true) {
            if (i < 2) {
                crowdSprites[i] = new Sprite();
                crowdSprites[i].setFrameSet(crowdSheet);
                i++;
            } else {
                setSideState(8, 0);
                return;
            }
        }
    }

    public void setIndicatorState(int command, int duration) {
        this.indicatorState = command;
        sidePlayer.setAnimation(duration);
    }

    public void setSideState(int state, int frame) {
        this.overRuns = state;
        sidePlayer.setAnimation(frame);
    }

    public void setOverlayState(int id, int frame) {
        this.overRuns = id;
        crowdSprites[0].setAnimation(0);
        crowdSprites[1].setAnimation(frame);
    }

    public void paintSide(Graphics gfx) {
        switch (overRuns) {
            case 0:
                if (sidePlayer.getElapsed() >= sidePlayer.getDuration() - 40) {
                    setPhase(1);
                    resetBall2(1);
                }
                break;

            case 1:
            case 2:
            case 3:
            case 5:
                if (screen.SCREEN == 35) {
                    if ((lastCommand == 11 && crowdSprites[1].getFrameIndex() == 14) || (lastCommand == 16 && crowdSprites[1].getFrameIndex() == 18)) {
                        sound.playSound((byte) 3);
                    }
                    if (crowdSprites[1].getElapsed() >= crowdSprites[1].getDuration() - 40) {
                        if (firstInnings) {
                            screen.changeScreen(difficultyLevel);
                        } else if (lastCommand == -1 || lastCommand == 16) {
                            screen.changeScreen(21);
                        } else {
                            gameOver = true;
                            if (mode == 3) {
                                keyThreshold = -100;
                                screen.changeScreen(90);
                            } else {
                                screen.changeScreen(86);
                            }
                        }
                        setPhase(2);
                        resetBall2(2);
                    }
                    break;
                }
                break;

            case 6:
                if (sidePlayer.getElapsed() >= sidePlayer.getDuration() - 40) {
                    setState(0, -1);
                    setSideState(8, 0);
                }
                break;

            case 9:
                if (sidePlayer.getElapsed() >= sidePlayer.getDuration() - 40) {
                    if (lastCommand == 15) {
                        setState(8, 3);
                    }
                    setSideState(8, 0);
                }
                break;
        }
        if (screen.SCREEN == 35) {
            crowdSprites[0].update(angleOffset);
            crowdSprites[0].setX(0);
            crowdSprites[0].setY(0);
            crowdSprites[0].setTransform(0);
            crowdSprites[0].paint(gfx);
            crowdSprites[1].update(angleOffset);
            crowdSprites[1].setX(0);
            crowdSprites[1].setY(0);
            crowdSprites[1].setTransform(0);
            crowdSprites[1].paint(gfx);
            return;
        }
        sidePlayer.update(angleOffset);
        sidePlayer.setX(fielderX - cameraX);
        sidePlayer.setY(fielderY - cameraY2);
        sidePlayer.setTransform(0);
        sidePlayer.paint(gfx);
    }

    public void paintOverlay(Graphics gfx) {
        sidePlayer.update(angleOffset);
        sidePlayer.setX(inningsRuns - cameraX);
        sidePlayer.setY(keeperY - cameraY2);
        sidePlayer.setTransform(0);
        sidePlayer.paint(gfx);
    }

    public void tickFrame() {
        screen.drawBackground();
        if (screen.loadStep <= 100) {
            switch (screen.loadStep) {
                case 5:
                    countdownB = indexTableB;
                    countdownA = indexTableA;
                    if ((mode == 0 || mode == 3) && hasExtras) {
                        active = true;
                        hasExtras = false;
                        activeSide = keeperSpriteIndex;
                    }
                    flagQ = false;
                    if (mode != 3) {
                        currentInnings = 0;
                        fieldingSide = 0;
                        allowChange = 1;
                        allowSelect = 1;
                    }

                    if (activeSide == 1) {
                        addStat(1, currentInnings, 3, 17);
                        addStat(1, allowChange, 3, 17);
                    } else if (activeSide == 0) {
                        addStat(0, currentInnings, 3, 17);
                        addStat(0, allowChange, 3, 17);
                    }
                    bonusStrokes = 0;
                    displayY = 0;
                    bowlerIndex = -1;
                    loadSprites();
                    if (bowlerImages == null) {

                        bowlerImages = ResourceManager.loadFrames(10242);
                        bowlerSheet = ResourceManager.getEntry(10240);
                        bowlerSheet.setParts(bowlerImages);
                        aimSprite = new Sprite();
                        aimSprite.setFrameSet(bowlerSheet);
                        aimSprite.setAnimation(8);
                    }
                    animStart = 0;
                    alpha = 65;
                    alpha2 = 155;
                    if (bannerFrames == null) {

                        bannerFrames = ResourceManager.loadFrames(10243);
                        bannerFrameHolder = ResourceManager.getEntry(10241);
                        bannerFrameHolder.setParts(bannerFrames);
                        bannerPlayers = new Sprite[2];

                        int i = 0;
                        while (true) {
                            if (i < 2) {
                                bannerPlayers[i] = new Sprite();
                                bannerPlayers[i].setFrameSet(bannerFrameHolder);
                                i++;
                            } else {
                                bannerPlayers[0].setAnimation(0);
                                bannerPlayers[1].setAnimation(3);
                                break;
                            }
                        }
                    }
                    initPlayers();
                    break;

                case 10:
                    if (backgroundImages == null) {
                        loadScoreboardImages();
                    }
                    if (slotFrameSets == null) {
                        loadUiImages();
                    }
                    break;

                case 15:
                    buildTiles();
                    initBatterSprites();
                    break;

                case 20:
                    initBodySprite();
                    break;

                case 25:
                    loadBatSprites();
                    break;

                case 30:
                    frameCounter2 = 0;
                    if (sideFrames == null) {
                        initSideSprites();
                    }
                    break;

                case 35:
                    if (reservePlayers == null) {
                        frames = new Sprite[9];
                        if (mode == 1) {
                            reservePlayers = ResourceManager.loadFramesFrom(11265, ResourceManager.getBytes(codeRange[batterStyle]));
                        } else if (activeSide == 0) {
                            reservePlayers = ResourceManager.loadFramesFrom(11265, ResourceManager.getBytes(codeRange[bowlerSpriteIndex]));
                        } else {
                            reservePlayers = ResourceManager.loadFramesFrom(11265, ResourceManager.getBytes(codeRange[batterSpriteIndex]));
                        }
                        scoreboardSheet = ResourceManager.getEntry(11264);
                        scoreboardSheet.setParts(reservePlayers);

                        int i2 = 0;
                        while (true) {
                            if (i2 < 9) {
                                frames[i2] = new Sprite();
                                frames[i2].setFrameSet(scoreboardSheet);
                                i2++;
                            } else {
                                break;
                            }
                        }
                    }
                    break;

                case 40:
                    loadBallSprite();
                    break;

                case 45:
                    if (mode == 0) {
                        configure(0, 11);
                    }

                    initSlots();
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
                        compactRows(batNames);
                        if (firstInnings) {
                            screen.changeScreen(difficultyLevel);
                        } else if (gameOver) {
                            screen.changeScreen(79);
                        } else {
                            screen.changeScreen(21);
                        }
                    }
                } else if (activeSide == 1) {
                    if (firstInnings) {
                        screen.changeScreen(difficultyLevel);
                    } else if (gameOver) {
                        screen.changeScreen(79);
                    } else {
                        screen.changeScreen(21);
                    }
                    compactRows(batNames);
                } else if (activeSide == 0) {
                    compactRows(altSlotValues);
                    if (difficultyLevel == 16) {
                        activeSlot = randomBetween(0, bracketPlayers.length - 1);
                        while (true) {
                            if (bowlStats[bracketPlayers[activeSlot][18]][9] / 6 < animEnd && bowlerIndex != activeSlot) {
                                difficultyLevel = 15;
                                screen.changeScreen(79);
                                break l2;
                            } else {
                                activeSlot = randomBetween(0, bracketPlayers.length - 1);
                            }
                        }
                    } else if (gameOver) {
                        int highest = 0;
                        int i3 = 0;
                        while (i3 < bracketPlayers.length) {
                            if (bracketPlayers[i3][2] > highest && bowlStats[bracketPlayers[i3][18]][9] / 6 < animEnd && bowlerIndex != i3) {
                                activeSlot = i3;
                                highest = bracketPlayers[activeSlot][2];
                            }
                            i3++;
                        }
                        difficultyLevel = 15;
                        screen.changeScreen(79);
                    } else {
                        screen.changeScreen(21);
                    }
                }
            }
            resetBall2(10);
            screen.loadStep = 0;
        }
        screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150, 0);
        widgets[3].update(angleOffset);
        widgets[3].setX(screen.getWidth() >> 1);
        widgets[3].setY(screen.getHeight() - 150);
        widgets[3].setTransform(0);
        widgets[3].paint(graphics);
        setFont(screen.fontSets[7]);
        drawString(graphics, getText(62), screen.getWidth() >> 1, screen.getHeight() - 80, 17);
        drawString(graphics, new StringBuffer().append(loadingDots.substring(0, dotTick / 10)).toString(), (screen.getWidth() >> 1) + (stringWidth(getText(62)) >> 1), screen.getHeight() - 80, 20);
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
                        bracketPlayers[i - deleted][inner] = source[i][inner];
                        inner++;
                    }
                    bracketPlayers[i - deleted][18] = i;
                } else {
                    deleted++;
                }
                i++;
            } else {
                return;
            }
        }
    }

    public void initSlots() {

        int i = cursorSide * 9;
        while (true) {
            if (i < (cursorSide * 9) + 9) {
                for (int inner = 0; inner < 7; inner++) {
                    battingStats[i - (cursorSide * 9)][inner] = playerStats[i][inner];
                    bowlingStats[i - (cursorSide * 9)][inner] = playerStats[i][inner];
                }
                i++;
            } else {
                updateSlots();
                return;
            }
        }
    }

    private void updateSlots() {

        for (int i = 0; i < 9; i++) {
            int i2 = -1;
            bowlingStats[i][1] = bowlingStats[i][4];
            bowlingStats[i][2] = bowlingStats[i][5];

            bowlingStats[i][10] = bowlingStats[i][1];
            bowlingStats[i][11] = bowlingStats[i][2];
            bowlingStats[i][12] = distance(770 - cameraX, 311 - cameraY2, bowlingStats[i][1] - cameraX, bowlingStats[i][2] - cameraY2);
            int someAngle = angleBetween(770 - cameraX, 311 - cameraY2, bowlingStats[i][1] - cameraX, bowlingStats[i][2] - cameraY2);
            bowlingStats[i][9] = someAngle;
            bowlingStats[i][0] = bowlingStats[i][6];

            if (bowlingStats[i][3] == 2) {
                switch (bowlingStats[i][0]) {
                    case 0:
                        i2 = 0;
                        break;
                    case 1:
                        i2 = 0;
                        break;
                }
                setSlotSprite(i, 0, i2);

            } else if (bowlingStats[i][3] == 1) {
                switch (bowlingStats[i][0]) {
                    case 0:
                        i2 = 8;
                        break;
                    case 1:
                        i2 = 8;
                        break;
                }
                setSlotSprite(i, 0, i2);
            } else if (bowlingStats[i][3] == 0) {
                switch (bowlingStats[i][0]) {
                    case 0:
                        i2 = 16;
                        break;
                    case 1:
                        i2 = 16;
                        break;
                }
                setSlotSprite(i, 0, i2);
            }

            updateSlotLabel(i);
        }
    }

    private void setSlotFrame(int midX, int midY, int slotIndex, int angle) {

        graphics.setColor(16711680);

        int frame = 2;

        if (midX == 1) {
            if (angle >= 0 && angle <= 15) {
                frame = 2;
                bowlingStats[slotIndex][0] = 0;
            } else if (angle > 15 && angle <= 90) {
                frame = 1;
                bowlingStats[slotIndex][0] = 0;
            } else if (angle > 90 && angle <= 150) {
                frame = 1;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 150 && angle <= 170) {
                if (bowlingStats[slotIndex][0] == 0) {
                    frame = 1;
                    bowlingStats[slotIndex][0] = 0;
                } else {
                    frame = 4;
                    bowlingStats[slotIndex][0] = 0;
                }

            } else if (angle > 170 && angle <= 190) {
                frame = 3;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 190 && angle <= 265) {
                frame = 3;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 265 && angle <= 340) {
                frame = 3;
                bowlingStats[slotIndex][0] = 0;
            } else if (angle > 340 && angle <= 360) {
                frame = 2;
                bowlingStats[slotIndex][0] = 0;
            }

        } else if (midX == 0) {

            if (angle >= 0 && angle <= 20) {
                frame = 3;
                bowlingStats[slotIndex][0] = 0;
            } else if (angle > 20 && angle <= 100) {
                frame = 2;
                bowlingStats[slotIndex][0] = 0;
            } else if (angle > 100 && angle <= 140) {
                frame = 2;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 140 && angle <= 175) {
                frame = 3;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 175 && angle <= 200) {
                frame = 3;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 200 && angle <= 270) {
                frame = 4;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 270 && angle <= 340) {
                frame = 4;
                bowlingStats[slotIndex][0] = 0;
            } else if (angle > 340 && angle <= 360) {
                frame = 3;
                bowlingStats[slotIndex][0] = 0;
            }
        } else if (midX == 2) {
            if ((angle >= 0 && angle <= 40) || (angle >= 340 && angle <= 360)) {
                frame = 1;
                bowlingStats[slotIndex][0] = 0;
            } else if (angle > 40 && angle <= 90) {
                frame = 4;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 90 && angle <= 160) {
                frame = 1;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 160 && angle <= 190) {
                frame = 1;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 190 && angle <= 270) {
                frame = 2;
                bowlingStats[slotIndex][0] = 1;
            } else if (angle > 270 && angle <= 340) {
                frame = 2;
                bowlingStats[slotIndex][0] = 0;
            }
        }
        setSlotSprite(currentSlot, 1, anchorOffset(bowlingStats[slotIndex][3]) + frame);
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
        int angle = FixedMath.mulFixed(-FixedMath.unitFraction(FixedMath.divFixed(y2Fixed - y1Fixed, x2Fixed - x1Fixed)), radToDeg);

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
    public static final long isqrt(long lastRow) {
        long i = 0;
        int i3 = 131072;
        while (i3 != 0) {
            long j = i | i3;
            if (j * j <= lastRow) {
                i = j;
            }
            i3 >>= 1;
        }
        return i;
    }

    public void updateSlotLabel(int slot) {
        int y2;
        y2 = angleBetween(770, 311, bowlingStats[slot][1], bowlingStats[slot][2]);

        bowlingStats[slot][8] = (y2 - 20);
    }

    public void setSlotSprite(int slot, int orientation, int frame) {
        bowlingStats[slot][7] = orientation;
        frames[slot].setAnimation(frame);
        resolveSlotFrame(slot, bowlingStats[slot][0]);
    }

    public int resolveSlotFrame(int slot, int modifier) {
        int value = -1;

        if (bowlingStats[slot][3] == 2) {
            switch (modifier) {
                case 0:
                    value = 0;
                    break;

                case 1:
                    value = 2;
                    break;
            }

        } else if (bowlingStats[slot][3] == 1) {
            switch (modifier) {
                case 0:
                    value = 0;
                    break;

                case 1:
                    value = 2;
                    break;
            }
        } else if (bowlingStats[slot][3] == 0) {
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
}

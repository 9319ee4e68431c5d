import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas
        implements SoundTable, GameTables {

    public int mode = -1;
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
    boolean flagQ = false;
    SpriteFrame[] ballTypes;
    FrameSet ballSprite;
    Sprite[] fielderSprites;
    FrameSet fieldSprite;
    Sprite bodyPlayer;
    FrameSet ball;
    public int frameCount;
    ScreenView screen;
    public int playerCount;

    public short[][] fielderData;               // fielders x,y positions & flags
    public int angleOffset = 0;

    public int bodyState;
    int bonusPoints;
    boolean active;
    boolean hasExtras = false;
    boolean dualPanel = false;

    public int bonusStrokes;
    public int displayY;
    public int bowlerIndex2;

    public int counter;
    public int[][] batStats = new int[15][14];
    public int[][] batNames = new int[15][18];
    public String[][] slotNames = new String[15][1];
    public int[][] bowlStats = new int[15][14];
    public int[][] altSlotValues = new int[15][18];
    public String[][] altSlotNames = new String[15][1];
    boolean firstInnings = false;
    boolean gameOver = false;
    public byte batterSpriteIndex;
    public byte bowlerSpriteIndex;
    public byte activeSide;
    public byte keeperSpriteIndex;
    public byte byteSlotSeed;
    public Graphics graphics;
    public int[][] bracketPlayers = new int[10][19];
    int keyHoldTimer = 0;
    public boolean isKeyHeld = false;
    int keyRepeat = 0;
    public int keyCode2;
    int ballX2 = 0;
    int ballY2 = 0;
    int ballHeight = 0;
    Region[] batterPlayers;
    public int ballStartX;
    public int ballStartY;
    public int ballEndX;
    public int ballEndY;
    int activeButton = -1;
    public int fadeAmount;
    public boolean ballMoving;
    int aimAngle = 300;
    int gameStep = 0;
    boolean caught;
    int commentaryTimer = 0;
    int commentaryDelay = 0;
    public static int cameraX = 0;    // camera / viewport X
    public static int cameraY2 = 0;    // camera / viewport Y
    ScrollLayer musicManager;
    public static int tileWidth = 8;
    public static int tileHeight = 8;
    int mapHeight;
    int mapDepth;
    String dataText;

    public void drawBatterRow(int rowIdx, int textY) {
        if (activeSide == 0) {
            setFont(screen.fontSets[3]);
            drawString(graphics, slotNames[rowIdx][0] + "", 5, textY, 20);

            String statusText = "";
            if (batStats[rowIdx][3] == 11) {
                statusText = getText(128);
            } else if (batStats[rowIdx][3] == 12) {
                statusText = getText(125);
            } else if (batStats[rowIdx][3] == 13) {
                statusText = getText(126);
            } else if (batStats[rowIdx][3] == 15) {
                statusText = getText(127);
            } else if (rowIdx == currentInnings || rowIdx == allowChange || screen.SCREEN == 39 && batStats[rowIdx][3] == 17) {
                statusText = getText(124);
            }
            setFont(screen.fontSets[6]);
            drawString(graphics, statusText, 105, textY + 1, 20);
        } else {
            setFont(screen.fontSets[3]);
            drawString(graphics, altSlotNames[rowIdx][0] + "", 5, textY, 20);

            String statusText = "";
            if (bowlStats[rowIdx][3] == 11) {
                statusText = getText(128);
            } else if (bowlStats[rowIdx][3] == 12) {
                statusText = getText(125);
            } else if (bowlStats[rowIdx][3] == 13) {
                statusText = getText(126);
            } else if (bowlStats[rowIdx][3] == 15) {
                statusText = getText(127);
            } else if (rowIdx == currentInnings || rowIdx == allowChange || screen.SCREEN == 39 && bowlStats[rowIdx][3] == 17) {
                statusText = getText(124);
            }
            setFont(screen.fontSets[6]);
            drawString(graphics, statusText, 105, textY + 1, 20);
        }

        String scoreText = "";
        setFont(screen.fontSets[6]);
        if (activeSide == 0) {
            if ((batStats[rowIdx][3] != -1) || rowIdx == currentInnings || rowIdx == allowChange) {
                scoreText = new StringBuffer(batStats[rowIdx][1] + "").append(
                        "(").append(batStats[rowIdx][2]).append(")").toString();
            }
        } else if (activeSide == 1) {
            if ((bowlStats[rowIdx][3] != -1) || rowIdx == currentInnings || rowIdx == allowChange) {
                scoreText = new StringBuffer(bowlStats[rowIdx][1] + "").append(
                        "(").append(bowlStats[rowIdx][2]).append(")").toString();
            }
        }
        drawString(graphics, scoreText, 197, textY + 1, 17);
    }

    public void drawScoreboard(int topY) {
        int columnX = 90;
        int colWidth = 26;
        int rowHeight = 15;

        if (screen.SCREEN == 86) {
            rowHeight = 15;
            topY++;
        }

        // Header row
        drawString(graphics, getText(632), columnX, topY, 20);
        drawString(graphics, getText(633), columnX + colWidth, topY, 20);
        drawString(graphics, getText(634), columnX + 2 * colWidth, topY, 20);
        drawString(graphics, getText(635), columnX + 3 * colWidth, topY, 20);

        keyHoldTimer = 0;        // number of skipped rows
        int totalHundreds = 0;
        int totalOvers = 0;

        for (int i = 0; i < 11; ++i) {
            // skip players without bowling figures
            if (activeSide == 0) {
                if (bowlStats[i][9] == 0) {
                    keyHoldTimer++;
                    continue;
                }
            } else if (activeSide == 1) {
                if (batStats[i][9] == 0 && batStats[i][10] == 0) {
                    keyHoldTimer++;
                    continue;
                }
            }

            // draw row icon
            fieldSprite.paint(graphics, 53, 10, topY + 13 + rowHeight * (i - keyHoldTimer), 0);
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
                        columnX - 79, topY + rowHeight - 1 + rowHeight * (i - keyHoldTimer), 20);
            } else if (activeSide == 1) {
                if (slotNames[i][0].length() > 7) {
                    System.out.println("myplaying11Names[i][0]=" + slotNames[i][0]);
                    slotNames[i][0] = slotNames[i][0].substring(0, 7);
                }
                drawString(
                        graphics,
                        slotNames[i][0] + "",
                        columnX - 79, topY + rowHeight - 1 + rowHeight * (i - keyHoldTimer), 20);
            }

            // stats columns j=9..12
            for (int j = 9; j < 13; ++j) {
                if (activeSide == 0) {
                    if (j == 9) {                      // overs stored as balls
                        totalOvers += bowlStats[i][j];
                        drawString(
                                graphics,
                                (bowlStats[i][j] / 6) + "." + (bowlStats[i][j] % 6),
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - keyHoldTimer), 20);
                    } else if (j == 12) {
                        totalHundreds += bowlStats[i][12] + bowlStats[i][13];
                        drawString(
                                graphics,
                                (bowlStats[i][12] + bowlStats[i][13]) + "",
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - keyHoldTimer), 20);
                    } else {
                        drawString(
                                graphics,
                                bowlStats[i][j] + "",
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - keyHoldTimer), 20);
                    }
                } else if (activeSide == 1) {
                    if (j == 9) {                      // overs as balls
                        totalOvers += batStats[i][j];
                        drawString(
                                graphics,
                                (batStats[i][j] / 6) + "." + (batStats[i][j] % 6),
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - keyHoldTimer), 20);
                    } else if (j == 12) {
                        totalHundreds += batStats[i][12] + batStats[i][13];
                        drawString(
                                graphics,
                                (batStats[i][12] + batStats[i][13]) + "",
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - keyHoldTimer), 20);
                    } else {
                        drawString(
                                graphics,
                                batStats[i][j] + "",
                                columnX + colWidth * (j - 9), topY + rowHeight - 1 + rowHeight * (i - keyHoldTimer), 20);
                    }
                }
            }
        }

        // totals row icon
        fieldSprite.paint(graphics, 54, 10, topY + rowHeight - 1 + rowHeight * (11 - keyHoldTimer), 0);

        setFont(screen.fontSets[6]);
        String totalsText =
                getText(590) + "-" + (totalOvers / 6) + "." + (totalOvers % 6)
                        + "    " + getText(591) + "-" + totalHundreds;
        drawString(graphics, totalsText, 15, topY + 1 + rowHeight + rowHeight * (11 - keyHoldTimer), 20);
    }

    public void syncTeams(int mode, int slot) {
        if (mode == 0) {
            recordData = readRecord(slot);
            readPos = 0;
            if (recordData != null) {
                active = readBoolean();
                hasExtras = readBoolean();
                isKeyHeld = readBoolean();
                activeSide = readByte();
                keeperSpriteIndex = readByte();
                batterSpriteIndex = readByte();
                bowlerSpriteIndex = readByte();
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < 18; j++) {
                        altSlotValues[i][j] = readInt();
                        batNames[i][j] = readInt();
                    }
                    altSlotNames[i][0] = readString();
                    slotNames[i][0] = readString();
                }
            } else {
                isKeyHeld = false;
            }
        } else if (mode == 1) {
            writeBuffer = new byte[4096];
            writePos = 0;
            writeBoolean(active);
            writeBoolean(hasExtras);
            writeBoolean(isKeyHeld);
            writeByte(activeSide);
            writeByte(keeperSpriteIndex);
            writeByte(batterSpriteIndex);
            writeByte(bowlerSpriteIndex);
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < 18; j++) {
                    writeInt(altSlotValues[i][j]);
                    writeInt(batNames[i][j]);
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
            recordData = readRecord(slot);
            readPos = 0;
            if (recordData != null) {
                dualPanel = readBoolean();
                currentInnings = readInt();
                allowChange = readInt();
                activeSlot = readInt();
                bowlerIndex = readInt();
                fieldingSide = readInt();
                allowSelect = readInt();
                firstInnings = readBoolean();
                gameOver = readBoolean();
                difficultyLevel = readByte();
                displayY = readInt();
                bonusStrokes = readInt();
                bonusPoints = readInt();
                mode = readInt();
                bowlerIndex2 = readInt();
                counter = readInt();
                balls = readInt();
                extrasRuns = readInt();
                ballHit = readBoolean();
                finished = readBoolean();
                ballsPerOver = readInt();
                noBalls = readInt();
                ballsBowled = readInt();
                bowled = readInt();
                ballsBowled2 = readInt();
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < 14; j++) {
                        bowlStats[i][j] = readInt();
                    }
                }
                for (int i2 = 0; i2 < 11; i2++) {
                    for (int j = 0; j < 14; j++) {
                        batStats[i2][j] = readInt();
                    }
                }
                for (int i3 = 0; i3 < 10; i3++) {
                    for (int j = 0; j < 19; j++) {
                        bracketPlayers[i3][j] = readInt();
                    }
                }
            }
        } else if (action == 1) {
            writeBuffer = new byte[4096];
            writePos = 0;
            writeBoolean(dualPanel);
            writeInt(currentInnings);
            writeInt(allowChange);
            writeInt(activeSlot);
            writeInt(bowlerIndex);
            writeInt(fieldingSide);
            writeInt(allowSelect);
            writeBoolean(firstInnings);
            writeBoolean(gameOver);
            writeByte(difficultyLevel);
            writeInt(displayY);
            writeInt(bonusStrokes);
            writeInt(bonusPoints);
            writeInt(mode);
            writeInt(bowlerIndex2);
            writeInt(counter);
            writeInt(balls);
            writeInt(extrasRuns);
            writeBoolean(ballHit);
            writeBoolean(finished);
            writeInt(ballsPerOver);
            writeInt(noBalls);
            writeInt(ballsBowled);
            writeInt(bowled);
            writeInt(ballsBowled2);
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < 14; j++) {
                    writeInt(bowlStats[i][j]);
                }
            }
            for (int i2 = 0; i2 < 11; i2++) {
                for (int j = 0; j < 14; j++) {
                    writeInt(batStats[i2][j]);
                }
            }
            for (int i3 = 0; i3 < 10; i3++) {
                for (int j = 0; j < 19; j++) {
                    writeInt(bracketPlayers[i3][j]);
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
        setFlags(2048);
        keyRepeat = 1;
        setFlags(21506);
        // replace tile ids 1..3 with 14..16
        for (int ty = 0; ty < mapDepth; ty += tileWidth) {
            for (int tx = 0; tx < mapHeight; tx += tileHeight) {
                if (musicManager.getTile(ty / tileWidth, tx / tileHeight) == 1) {
                    musicManager.setTile(ty / tileWidth, tx / tileHeight, 14);
                }
                if (musicManager.getTile(ty / tileWidth, tx / tileHeight) == 2) {
                    musicManager.setTile(ty / tileWidth, tx / tileHeight, 15);
                }
                if (musicManager.getTile(ty / tileWidth, tx / tileHeight) == 3) {
                    musicManager.setTile(ty / tileWidth, tx / tileHeight, 16);
                }
            }
        }
        keyCode2 = mapDepth;
        screen.changeScreen(screen.SCREEN);
    }

    /* -------------------- Sprite loading -------------------- */
    private void loadSprites() {
        ballTypes = ResourceManager.loadFrames(3073);
        ballSprite = ResourceManager.getEntry(3072);
        ballSprite.setParts(ballTypes);
    }

    /* -------------------- Utility math -------------------- */
    private int square(int intVar) {
        return intVar * intVar;
    }

    /* -------------------- Playfield rendering -------------------- */
    public void drawStatusBar() {
        fieldSprite.paint(graphics, 1, 0, screen.getHeight(), 0);
        setFont(screen.fontSets[6]);
        if (mode == 3) {
            drawString(graphics, new StringBuffer(String.valueOf(getText(590))).append(" ").append(balls / 6).append(".").append(balls % 6)
                    .toString(), 75, screen.getHeight() - 12, 20);
        } else {
            drawString(graphics, new StringBuffer(String.valueOf(getText(590))).append(" ").append(ballsPerOver).append(".").append(balls).toString(), 75, screen.getHeight() - 12, 20);
        }
        String bowlerNameText = "";
        if (active) {
            bowlerNameText = new StringBuffer(String.valueOf(getText(592))).append(" ").append(bonusPoints).toString();
            drawString(graphics, bowlerNameText, 202, screen.getHeight() - 12, 20);
        }
        String leftPanelLabel;
        if ((mode == 0) || (mode == 2)) {
            if (activeSide == 0) {
                leftPanelLabel = new StringBuffer().append(getText(83 + byteSlotSeed)).toString();
            } else {
                leftPanelLabel = new StringBuffer().append(getText(83 + bowlerSpriteIndex)).toString();
            }
        } else if (mode == 3) {
            leftPanelLabel = (screen.playerName.toUpperCase()).substring(0, 3);
        } else if (dataText == null || dataText.equals("") || dataText == "null") {
            String leftPanelLabel1 = (screen.playerName.toUpperCase()).substring(0, 3);
            leftPanelLabel = leftPanelLabel1;
        } else {
            String leftPanelLabel1 = (dataText.toUpperCase()).substring(0, 3);
            leftPanelLabel = leftPanelLabel1;
        }
        leftPanelLabel =
                new StringBuffer().append(leftPanelLabel).append(" ").append(ballsBowled2).append("/").append(extrasRuns).toString();
        drawString(graphics, leftPanelLabel, 2, screen.getHeight() - 12, 20);
    }

    private void paintScreen(Graphics graphics) {
        drawActiveLayer(graphics);
        if (screen.SCREEN == 21) {
            paintBody(graphics);
            drawPlayers(graphics);
            paintPlayer(graphics);
            stepPhase(graphics);
            paintOpponent(graphics);
            drawPhase2(graphics);
            paintSide(graphics);
            if (caught) {
                screen.changeScreen(13);
                commentaryTimer = commentaryDelay;
                setState(10);
                advanceTurn();
                if (activeSide == 1) {
                    handleAnimEvent(screen.SCREEN, 50);
                }
            }
        } else if (screen.SCREEN == 13) {
            graphics.setColor(0xccff99);
            graphics.drawArc(453 - cameraX, 253 - cameraY2, 758, 192, 0, 360);
            graphics.drawArc(41 - cameraX, 224 - cameraY2, 1582, 333, 0, 360);
            if ((aimAngle > 180) && (aimAngle <= 360)) {
                paintBody(graphics);
                drawPlayers(graphics);
                paintPlayer(graphics);
                paintOpponent(graphics);
                paintOverlay(graphics);
                stepPhase(graphics);
                paintCells(graphics);
                drawBall(graphics);
            }
            if ((aimAngle >= 0) && (aimAngle <= 180)) {
                drawPlayers(graphics);
                paintCells(graphics);
                drawBall(graphics);
                stepPhase(graphics);
                paintBody(graphics);
                paintPlayer(graphics);
                paintOpponent(graphics);
                paintOverlay(graphics);
            }
            drawHealthBars();
        }
        drawStatusBar();
    }

    /* -------------------- Ball & fielder drawing -------------------- */
    public void drawBall(Graphics graphics) {
        if (!isRightCourse()) {
            ball.paint(graphics, 32, ballStartX - cameraX, ballStartY - cameraY2,
                    0);
        } else {
            ball.paint(graphics, 31, ballEndX - cameraX, ballEndY - cameraY2, 0);
        }
    }

    public void drawPlayers(Graphics graphics) {
        if (playerCount <= 0) {
            return;
        }
        if (screen.SCREEN == 21) {
            for (int i = 0; i < playerCount; i++) {
                switch (fielderData[i][4]) {
                    default:
                        break;

                    case 0:
                        if ((fielderData[i][3] == 1)
                                && (gameStep == 1)
                                && checkCollision(0, i)) {
                            fielderData[i][3] = 0;
                            fielderData[i][2] = 1;
                            fielderSprites[i].setFrame(fielderData[i][2]);
                            if (!finished && !flagQ) {
                                activeButton = i;
                                setBodyState(5, 5);
                                setSideState(9, 2);
                                lastCommand = 13;
                                queueState(8, 3);
                            }
                        }
                        break;
                }
                fielderSprites[i].setRotation(angleOffset);
                fielderSprites[i].setX(fielderData[i][0] - cameraX);
                fielderSprites[i].setY(fielderData[i][1] - cameraY2);
                fielderSprites[i].setFlip(0);
                fielderSprites[i].paint(graphics);
            }
        } else if (screen.SCREEN == 13) {
            for (int i = 2; i < playerCount; i++) {
                switch (fielderData[i][4]) {
                    default:
                        break;

                    case 2:
                        if ((fielderData[i][3] == 1)
                                && (bodyState == 9)
                                && (bodyPlayer.getState() == 1)) {
                            fielderData[i][3] = 0;
                            fielderData[i][2] = 5;
                            fielderSprites[i].setFrame(fielderData[i][2]);
                        }
                        break;
                }
                fielderSprites[i].setRotation(angleOffset);
                fielderSprites[i].setX(fielderData[i][0] - cameraX);
                fielderSprites[i].setY(fielderData[i][1] - cameraY2);
                fielderSprites[i].setFlip(0);
                fielderSprites[i].paint(graphics);
            }
        }
    }

    private boolean checkCollision(int fielderType, int fielderId) {
        boolean hit = false;
        batterPlayers[fielderType].x = 0;
        batterPlayers[fielderType].y = 0;
        fielderSprites[fielderId].fillRegions(batterPlayers, 0);
        batterPlayers[fielderType].x += fielderData[fielderId][0];
        batterPlayers[fielderType].y += fielderData[fielderId][1];
        if (batterPlayers[fielderType].intersects(ballX2, ballY2 - ballHeight, 2, 2)
                && batterPlayers[fielderType].intersects(ballX2, ballY2, 2, 2)) {
            hit = true;
        }
        return hit;
    }

    public void resetInnings() {
        if (activeSide == 0) {
            fadeAmount = 0;
            ballMoving = false;
        }
    }
}

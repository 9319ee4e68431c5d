import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements SoundTable, GameTables {

    public int mode = -1;

    FrameSet fieldSprite;
    Sprite[] actors;
    public int currentInnings = 0;
    public int allowChange = 1;
    public int activeSlot = 0;
    public int fieldingSide = 0;
    public int allowSelect = 1;
    int balls;
    int extrasRuns;
    boolean ballHit;
    boolean finished;
    int lastCommand = -1;
    boolean alwaysAdvance = false;
    int baseX;
    int baseY;
    int fielderIndex;
    int batterRuns;
    int boundX1;
    int boundY1;
    int boundX2;
    int ballSpeed;

    ScreenView screen;

    public int angleOffset = 0;

    public int batX;
    public int batY;
    public int ballX;
    public int ballY;

    public int matchType;
    public int panelFrame;

    public int arcSeedA = 0;
    public int arcSeedB = 0;
    
    int cellIndex = -1;
    
    byte[] countdownA;
    byte[] countdownB;
    
    int lastScreenId = -1;
    
    int clubType = -1;
  
    public int barX;
    public int barY;
    
    int spin = 0;

    byte gameSpeed = 2;

    int screenHeight = 141;

    int ballCounter2 = 0;
    int messageDelay = 10;
    
    public int bodyState;

    public int counter;
    
    public int [][] batNames = new int [15][18];
    public int [][] altSlotValues = new int [15][18];

    public byte activeSide;

    public Graphics graphics;

    public int [][] bracketPlayers = new int [10][19];
    
    int dragY = 10;
    
    int offsetA = 0;
    
    int fieldMode = 0;
    
    int bonus = 0;

    int level = 1;
    
    int animStart;

    int gameStep = 0;

    int currentSlot = -1;
    
    int extraDelta = 0;

    boolean inRange = false;
    
    byte commentaryType = 3; // arc step per frame

    int distance = 0;

    public static int cameraX = 0;
    public static int cameraY2 = 0;


    /**
     * Picks a random entry from the table for the current level, course and party band.
     * @param seed
     * @return the selected entry's first value
     */
    private int selectEncounter(int seed) {

        int partyBand = getPartyBand();
        lastScreenId = -1;
        
        if (level >= 2) {

            switch (level) {
            case 2:
                if (isRightCourse()) {
                    switch (partyBand) {
                        case 0:
                            cellIndex = randomRange(0, pointSetF.length - 1);
                            lastScreenId = pointSetF[cellIndex][0];
                            dragY = pointSetF[cellIndex][1];
                            bonus = pointSetF[cellIndex][2];
                            break;
                        case 1:
                            cellIndex = randomRange(0, pointSetG.length - 1);
                            lastScreenId = pointSetG[cellIndex][0];
                            dragY = pointSetG[cellIndex][1];
                            bonus = pointSetG[cellIndex][2];
                            break;
                        case 2:
                            cellIndex = randomRange(0, pointSetH.length - 1);
                            lastScreenId = pointSetH[cellIndex][0];
                            dragY = pointSetH[cellIndex][1];
                            bonus = pointSetH[cellIndex][2];
                            break;
                        case 3:
                            cellIndex = randomRange(0, pointSetI.length - 1);
                            lastScreenId = pointSetI[cellIndex][0];
                            dragY = pointSetI[cellIndex][1];
                            bonus = pointSetI[cellIndex][2];
                            break;
                        case 4:
                            cellIndex = randomRange(0, pointSetJ.length - 1);
                            lastScreenId = pointSetJ[cellIndex][0];
                            dragY = pointSetJ[cellIndex][1];
                            bonus = pointSetJ[cellIndex][2];
                            break;
                    }

                } else {
                    switch (partyBand) {
                        case 0:
                            cellIndex = randomRange(0, pointSetA.length - 1);
                            lastScreenId = pointSetA[cellIndex][0];
                            dragY = pointSetA[cellIndex][1];
                            bonus = pointSetA[cellIndex][2];
                            break;
                        case 1:
                            cellIndex = randomRange(0, pointSetB.length - 1);
                            lastScreenId = pointSetB[cellIndex][0];
                            dragY = pointSetB[cellIndex][1];
                            bonus = pointSetB[cellIndex][2];
                            break;
                        case 2:
                            cellIndex = randomRange(0, pointSetC.length - 1);
                            lastScreenId = pointSetC[cellIndex][0];
                            dragY = pointSetC[cellIndex][1];
                            bonus = pointSetC[cellIndex][2];
                            break;
                        case 3:
                            cellIndex = randomRange(0, pointSetD.length - 1);
                            lastScreenId = pointSetD[cellIndex][0];
                            dragY = pointSetD[cellIndex][1];
                            bonus = pointSetD[cellIndex][2];
                            break;
                        case 4:
                            cellIndex = randomRange(0, pointSetE.length - 1);
                            lastScreenId = pointSetE[cellIndex][0];
                            dragY = pointSetE[cellIndex][1];
                            bonus = pointSetE[cellIndex][2];
                            break;
                    }
                }
                break;

            case 3:

                if (isRightCourse()) {

                    switch (partyBand) {
                        case 0:
                            cellIndex = randomRange(0, negativePointSetA.length - 1);
                            lastScreenId = negativePointSetA[cellIndex][0];
                            dragY = negativePointSetA[cellIndex][1];
                            bonus = negativePointSetA[cellIndex][2];
                            break;
                        case 1:
                            cellIndex = randomRange(0, negativePointSetB.length - 1);
                            lastScreenId = negativePointSetB[cellIndex][0];
                            dragY = negativePointSetB[cellIndex][1];
                            bonus = negativePointSetB[cellIndex][2];
                            break;
                        case 2:
                            cellIndex = randomRange(0, negativePointSetC.length - 1);
                            lastScreenId = negativePointSetC[cellIndex][0];
                            dragY = negativePointSetC[cellIndex][1];
                            bonus = negativePointSetC[cellIndex][2];
                            break;
                        case 3:
                            cellIndex = randomRange(0, negativePointSetD.length - 1);
                            lastScreenId = negativePointSetD[cellIndex][0];
                            dragY = negativePointSetD[cellIndex][1];
                            bonus = negativePointSetD[cellIndex][2];
                            break;
                        case 4:
                            cellIndex = randomRange(0, negativePointSetE.length - 1);
                            lastScreenId = negativePointSetE[cellIndex][0];
                            dragY = negativePointSetE[cellIndex][1];
                            bonus = negativePointSetE[cellIndex][2];
                            break;
                    }

                } else {

                    switch (partyBand) {
                        case 0:
                            cellIndex = randomRange(0, pointSetK.length - 1);
                            lastScreenId = pointSetK[cellIndex][0];
                            dragY = pointSetK[cellIndex][1];
                            bonus = pointSetK[cellIndex][2];
                            break;
                        case 1:
                            cellIndex = randomRange(0, pointSetL.length - 1);
                            lastScreenId = pointSetL[cellIndex][0];
                            dragY = pointSetL[cellIndex][1];
                            bonus = pointSetL[cellIndex][2];
                            break;
                        case 2:
                            cellIndex = randomRange(0, pointSetM.length - 1);
                            lastScreenId = pointSetM[cellIndex][0];
                            dragY = pointSetM[cellIndex][1];
                            bonus = pointSetM[cellIndex][2];
                            break;
                        case 3:
                            cellIndex = randomRange(0, pointSetN.length - 1);
                            lastScreenId = pointSetN[cellIndex][0];
                            dragY = pointSetN[cellIndex][1];
                            bonus = pointSetN[cellIndex][2];
                            break;
                        case 4:
                            cellIndex = randomRange(0, pointSetO.length - 1);
                            lastScreenId = pointSetO[cellIndex][0];
                            dragY = pointSetO[cellIndex][1];
                            bonus = pointSetO[cellIndex][2];
                            break;
                    }

                }
                break;
            }

        } else {

            switch (partyBand) {

            case 0:
                cellIndex = randomRange(0, pointTableA.length - 1);
                lastScreenId = pointTableA[cellIndex][0];
                dragY = pointTableA[cellIndex][1];
                bonus = pointTableA[cellIndex][2];
                break;
            case 1:
                cellIndex = randomRange(0, pointTableB.length - 1);
                lastScreenId = pointTableB[cellIndex][0];
                dragY = pointTableB[cellIndex][1];
                bonus = pointTableB[cellIndex][2];
                break;
            case 2:
                cellIndex = randomRange(0, pointTableC.length - 1);
                lastScreenId = pointTableC[cellIndex][0];
                dragY = pointTableC[cellIndex][1];
                bonus = pointTableC[cellIndex][2];
                break;
            case 3:
                cellIndex = randomRange(0, pointTableD.length - 1);
                lastScreenId = pointTableD[cellIndex][0];
                dragY = pointTableD[cellIndex][1];
                bonus = pointTableD[cellIndex][2];
                break;
            case 4:
                cellIndex = randomRange(0, pointTableE.length - 1);
                lastScreenId = pointTableE[cellIndex][0];
                dragY = pointTableE[cellIndex][1];
                bonus = pointTableE[cellIndex][2];
                break;
            }

        }

        if (activeSide == 0 && (randomRange(0, countdownA[partyBand]) > 0 || balls > 5 && countdownA[partyBand] > 0)) {
            countdownA[partyBand]--;
            dragY = 11;

        } else if (activeSide == 0 && (randomRange(0, countdownB[partyBand]) > 0 || balls > 5 && countdownB[partyBand] > 0)) {
            countdownB[partyBand]--;
            lastScreenId = 0;
            bonus = -25;
        }

        return lastScreenId;
    }

    /**
     * Stores the cursor offset and maps its distance outside the target range to a result.
     * @param width
     * @param maxHeight
     * @param pos
     * @return the result
     */
    private int updateCursor(int width, int maxHeight, int pos) {

        if (pos <= 0 + width / 2 && pos >= 0 - (width / 2 + width % 2 - 1)) {
            extraDelta = pos;
            inRange = true;
        } else {
            extraDelta = 0;
            inRange = false;
        }


        if (pos < 0 - (maxHeight / 2 + maxHeight % 2 - 1)) {
            clubType = 0 - (maxHeight / 2 + maxHeight % 2 - 1) - pos;
        } else if (pos > 0 + maxHeight / 2) {
            clubType = pos - (0 + maxHeight / 2);
        } else {
            clubType = 0;
        }

        switch (clubType) {
        case 0:
            clubType = randomRange(4, 6);
            if (clubType == 4) {
                clubType = lookupStep(4, getHealthBand(), getPartyBand());
            } else {
                clubType = lookupStep(6, getHealthBand(), getPartyBand());
            }
            break;
        case 1:
            clubType = 3;
            clubType = lookupStep(3, getHealthBand(), getPartyBand());
            break;
        case 2:
            clubType = 2;
            clubType = lookupStep(2, getHealthBand(), getPartyBand());
            break;
        case 3:
            clubType = 1;
            clubType = lookupStep(1, getHealthBand(), getPartyBand());
            break;
        case 4:
            clubType = 17;
            break;
        }

        return clubType;
    }

    /**
     * Rolls a weighted result from the percentage row of the given table.
     * @param pos
     * @param healthType
     * @return the result
     */
    private int rollOutcome(int pos, int healthType) {
    
        int[] percentRange = new int[0];
        
        switch (pos) {
        case 0:
            percentRange = payoutTableA[healthType];
            break;
        case 1:
            percentRange = payoutTableB[healthType];
            break;
        case 2:
            percentRange = weightRows[healthType];
            break;
        case 3:
            percentRange = payoutTableC[healthType];
            break;
        case 4:
            percentRange = payoutTableD[healthType];
            break;
        }

        int point = 0;
        int chance = 0;
        
        short endPos = randomRange(1, 99);
        int outcome = 0;
        
        for (int i = 0; i < percentRange.length; i++) {
            int upper = point + percentRange[i];
            if (endPos >= point && endPos <= upper) {
                outcome = i;
                break;
            }
            point += percentRange[i];
        }

        switch (outcome) {
        case 0:
            clubType = 17;
            break;
        case 1:
            clubType = 1;
            break;
        case 2:
            clubType = 2;
            break;
        case 3:
            clubType = 3;
            break;
        case 4:
            if (randomRange(0, 1) == 0) {
                clubType = 4;
            } else {
                clubType = 6;
            }
            break;
        }

        return clubType;
    }

    /**
     * Maps a result to the matching entry of the connection row for the given bands.
     * @param stat
     * @param partyBand
     * @param level
     * @return the mapped result
     */
    private int lookupStep(int stat, int partyBand, int level) {

        int[] stepBand = new int[0];

        switch (partyBand) {
        case 0:
            stepBand = connectionsA[level];
            break;
        case 1:
            stepBand = connectionsB[level];
            break;
        case 2:
            stepBand = connectionsC[level];
            break;
        case 3:
            stepBand = connectionsD[level];
            break;
        case 4:
            stepBand = connectionsE[level];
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
        clubType = stats[stat - 1];
        
        return clubType;
    }

    /**
     * Band (0-4) of stat 1 of the current player of the active side.
     * @return the band, or -1 if out of range
     */
    public int getHealthBand() {
        int encounterStatLevel = -1;
        
        if (activeSide == 0) {
            if (batNames[currentInnings][1] > 80 && batNames[currentInnings][1] <= 100) {
                encounterStatLevel = 0;
            } else if (batNames[currentInnings][1] > 60 && batNames[currentInnings][1] <= 80) {
                encounterStatLevel = 1;
            } else if (batNames[currentInnings][1] > 40 && batNames[currentInnings][1] <= 60) {
                encounterStatLevel = 2;
            } else if (batNames[currentInnings][1] > 20 && batNames[currentInnings][1] <= 60) {
                encounterStatLevel = 3;
            } else if (batNames[currentInnings][1] > 0 && batNames[currentInnings][1] <= 20) {
                encounterStatLevel = 4;
            }
            
        } else if (activeSide == 1) {
            if (altSlotValues[currentInnings][1] > 80 && altSlotValues[currentInnings][1] <= 100)  {
                encounterStatLevel = 0;
            } else if (altSlotValues[currentInnings][1] > 60 && altSlotValues[currentInnings][1] <= 80) {
                encounterStatLevel = 1;
            } else if (altSlotValues[currentInnings][1] > 40 && altSlotValues[currentInnings][1] <= 60) {
                encounterStatLevel = 2;
            } else if (altSlotValues[currentInnings][1] > 20 && altSlotValues[currentInnings][1] <= 60) {
                encounterStatLevel = 3;
            } else if (altSlotValues[currentInnings][1] > 0 && altSlotValues[currentInnings][1] <= 20) {
                encounterStatLevel = 4;
            }
        }
        if (mode == 3 || mode == 0 || mode == 2) {
            encounterStatLevel = 0;
        }
        return encounterStatLevel;
    }

    /**
     * Band (0-4) of stat 2 of the opposing player in the active slot.
     * @return the band, or -1 if out of range
     */
    public int getPartyBand() {

        int partyBand = -1;
        int value = 0;

        if (activeSide == 0) {
            value = altSlotValues[bracketPlayers[activeSlot][18]][2];

        } else if (activeSide == 1) {
            value = batNames[bracketPlayers[activeSlot][18]][2];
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

    public void drawHealthBars() {

        graphics.setColor(0x3300);
        this.drawPanel(graphics, 0, 69, 29, 87, 150);
        fieldSprite.drawFrame(graphics, 104, (fieldSprite.getFrame(104).getWidth(0) >> 1) + 1, 72, 0);
        int offset = ballCounter2 * 100 / screenHeight * 66 / 100;
        barX = 78 + offset;
        barY = 143 - offset;
        graphics.setColor(0xf9eb95);
        graphics.fillRect(7, barX, 5, 5);
        graphics.fillRect(20, barY, 5, 5);
    }

    /**
     * Positions and paints the first actor.
     * @param graphics
     */
    public void paintPlayer(Graphics graphics) {

        int correction = 0;

        switch (matchType) {
            case 0:
            case 5:
            case 6:

                if (matchType == 0) {
                    batX = baseX;
                    batY = baseY;
                }

                if (isRightCourse() && matchType == 0) {
                    batX = baseX - 10;
                }

                if ((fieldMode == 4 || fieldMode == 3 || fieldMode == 2) && actors[0].getTime() >= actors[0].getDuration() && gameStep == 0 && activeSide == 0) {

                    if ((screen.isLeftPressed() || screen.isNumLeftPressed()) && spin > -gameSpeed) {

                        if (isRightCourse()) {
                            setPlayerState(6, 20);
                        } else {
                            setPlayerState(5, 19);
                        }

                        spin--;
                        screen.refreshAll();

                    }
                    if ((screen.isRightPressed() || screen.isNumRightPressed()) && spin < gameSpeed) {
                        if (isRightCourse()) {
                            setPlayerState(5, 19);
                        } else {
                            setPlayerState(6, 20);
                        }
                        spin++;
                        screen.refreshAll();
                    }
                }
                break;

            case 1:
                if (actors[0].getTime() >= actors[0].getDuration() && ballHit == false && lastCommand != 15) {
                    startPhase(0);
                    resetBall2(7);
                }
                break;
            case 4:
                ballCounter2 += (commentaryType >> 1);
                batX = baseX + offsetByAngleX(ballCounter2, arcSeedA);
                batY = baseY + offsetByAngleY(ballCounter2, arcSeedA);
                break;
            case 7:
                batX = boundX1;
                batY = boundY1 + 5;
                break;
            case 8:
                ballCounter2 += commentaryType;
                batX = boundX1 + offsetByAngleX(ballCounter2, arcSeedA);
                batY = boundY1 + 5 + offsetByAngleY(ballCounter2, arcSeedA);
                if (ballCounter2 > screenHeight - 41) {
                    setPlayerState(9, 36);
                }
                break;
            case 9:
                ballCounter2 += commentaryType;
                batX = boundX1 + offsetByAngleX(ballCounter2, arcSeedA);
                batY = boundY1 + 5 + offsetByAngleY(ballCounter2, arcSeedA);
                if (ballCounter2 >= screenHeight - 1) {
                    if ((clubType < 4 || (alwaysAdvance || finished) && clubType != 4 && clubType != 6) && bodyState != 8 && gameStep != 11 && lastCommand != 11) {
                        handleStep(1);
                        if (mode != 3) {
                            int temp = fieldingSide;
                            fieldingSide = allowSelect;
                            allowSelect = temp;
                        }
                        messageDelay = randomRange(0, 10);
                    }

                    ballX = boundX1 + offsetByAngleX(ballCounter2, arcSeedA);
                    ballY = boundY1 + 5 + offsetByAngleY(ballCounter2, arcSeedA);
                    setPlayerState(10, 37);
                }
                break;
            case 10:
                ballX = boundX1 + offsetByAngleX(ballCounter2, arcSeedA);
                ballY = boundY1 + 5 + offsetByAngleY(ballCounter2, arcSeedA);
                correction = 0;

                if (activeSide == 1) {

                    if (gameStep == 10) {

                        if (clubType == 1 || clubType == 3) {
                            correction = ((distance - offsetA) / dragY) + 46;
                        } else {
                            correction = ((distance - offsetA) / dragY) + 32;
                        }
                    
                    } else if (gameStep == 9 || gameStep == 8) {

                        if (clubType == 1 || clubType == 3) {
                            correction = 46 - (offsetA / (distance / 46));
                        } else {
                            correction = 32 - (offsetA / (distance / 32));
                        }
                    }

                    if (correction >= 45 || messageDelay < 2 && correction > 30) {
                        handleAnimEvent(screen.SCREEN, 50);
                    }
                }
                break;
            case 11:
                ballCounter2 -= commentaryType;
                batX = boundX1 + offsetByAngleX(ballCounter2, arcSeedA);
                batY = boundY1 + 5 + offsetByAngleY(ballCounter2, arcSeedA);
                if (ballCounter2 < 40) {
                    setPlayerState(12, 32);
                }
                break;
            case 12:
                ballCounter2 -= commentaryType;
                batX = boundX1 + offsetByAngleX(ballCounter2, arcSeedA);
                batY = boundY1 + 5 + offsetByAngleY(ballCounter2, arcSeedA);
                if (ballCounter2 <= 0) {
                    setPlayerState(13, 33);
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
                    actors[0].nextFrame(angleOffset);
                    if (matchType != 4) {
                        batX += actors[0].getDeltaX();
                        batY += actors[0].getDeltaY();
                    }
                }
            }
            if (extraDelta == 0) {
                actors[0].nextFrame(angleOffset);
            }
        } else {
            actors[0].nextFrame(angleOffset);
        }

        if (matchType != 4 && matchType != 8 && matchType != 9) {
            batX += actors[0].getDeltaX();
            batY += actors[0].getDeltaY();
        }
        
        actors[0].setPositionX(batX - cameraX);
        actors[0].setPositionY(batY - cameraY2);

        if (screen.SCREEN == 21 && isRightCourse()) {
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
                ballCounter2 = 0;
                setPlayerState(8, 35);
                setOpponentState(2, 31);
            } else if (code == 48 && isNearStart()) {
                setPlayerState(11, 31);
                setOpponentState(6, 35);
            }
            break;

        case 21:

            ballCounter2 = 0;
            int side = 0;

            // mirrored horizontally when animStart is set
            if (this.animStart == 0) {
                side = this.fielderIndex;
            } else {
                side = 320 - this.fielderIndex;
            }

            arcSeedB = angleBetween(this.fielderIndex, this.batterRuns, this.fielderIndex, baseY);
            arcSeedA = angleBetween(baseX, baseY, side, this.batterRuns);

            setPlayerState(4, 25);
            setOpponentState(1, 26);
            break;

        default:
            break;
        }
    }

    /**
     * Positions and paints the second actor.
     * @param graphics
     */
    public void paintOpponent(Graphics graphics) {

        switch (panelFrame) {
            case 0:
                ballX = fielderIndex;
                ballY = batterRuns;
                break;
            case 1:
                ballX = fielderIndex + offsetByAngleX(ballCounter2, arcSeedB);
                ballY = batterRuns + offsetByAngleY(ballCounter2, arcSeedB);
                break;
            case 2:
                ballX = boundX2 + offsetByAngleX(ballCounter2, arcSeedB);
                ballY = ballSpeed - 5 + offsetByAngleY(ballCounter2, arcSeedB);
                if (ballCounter2 > screenHeight - 41) {
                    setOpponentState(4, 32);
                }
                break;
            case 3:
                ballX = boundX2;
                ballY = ballSpeed - 5;
                break;
            case 4:
                ballX = boundX2 + offsetByAngleX(ballCounter2, arcSeedB);
                ballY = ballSpeed - 5 + offsetByAngleY(ballCounter2, arcSeedB);
                if (ballCounter2 >= screenHeight - 1) {
                    batX = boundX2 + offsetByAngleX(ballCounter2, arcSeedB);
                    batY = ballSpeed - 5 + offsetByAngleY(ballCounter2, arcSeedB);
                    setOpponentState(5, 33);
                }
                break;

            case 5:
                batX = boundX2 + offsetByAngleX(ballCounter2, arcSeedB);
                batY = ballSpeed - 5 + offsetByAngleY(ballCounter2, arcSeedB);
                break;
            case 6:
                ballX = boundX2 + offsetByAngleX(ballCounter2, arcSeedB);
                ballY = ballSpeed - 5 + offsetByAngleY(ballCounter2, arcSeedB);
                if (ballCounter2 < 40) {
                    setOpponentState(7, 36);
                }
                break;

            case 7:
                ballX = boundX2 + offsetByAngleX(ballCounter2, arcSeedB);
                ballY = ballSpeed - 5 + offsetByAngleY(ballCounter2, arcSeedB);
                if (ballCounter2 <= 0) {
                    setOpponentState(8, 33);
                }
                break;
        }

        actors[1].nextFrame(angleOffset);

        if (panelFrame != 1 && panelFrame != 2 && panelFrame != 4) {
            ballX += actors[1].getDeltaX();
            ballY += actors[1].getDeltaY();
        }

        if (animStart == 0 || screen.SCREEN == 13) {

            actors[1].setPositionX(ballX - cameraX);
            actors[1].setPositionY(ballY - cameraY2);
            actors[1].setTransform(0);
        } else {
            actors[1].setPositionX(320 - ballX - cameraX);
            actors[1].setPositionY(ballY - cameraY2);
            actors[1].setTransform(2);
        }

        actors[1].paint(graphics);
    }

    /**
     * @return true while the arc progress is below 50
     */
    public boolean isNearStart() {
        boolean near = false;
        if (ballCounter2 < 50) {
            near = true;
        }
        return near;
    }

    /**
     * Records the given command in the stats of both sides and updates the player order.
     * @param command
     */
    public void applyMove(int command) {

        switch (command) {
        case 11:

            if (activeSide == 1) {

                addStat(1, allowSelect, 3, 11);
                addStat(1, allowSelect, 8, extrasRuns);

            } else if (activeSide == 0) {

                addStat(0, allowSelect, 3, 11);
                addStat(0, allowSelect, 8, extrasRuns);
            }

            if (fieldingSide > allowSelect) {
                allowSelect = fieldingSide + 1;
            } else {
                allowSelect++;
            }

            int temp = fieldingSide;
            fieldingSide = allowSelect;
            allowSelect = temp;
            break;
        case 12:
        case 13:
        case 15:

        
            if (fieldingSide > allowSelect) {
                fieldingSide++;
            } else {
                fieldingSide = allowSelect + 1;
            }
            
            if (activeSide == 1) {
            	
            	if (command == 12) {
                    int ind = currentSlot;
                    if (currentSlot == activeSlot) {
                        if (currentSlot > 0) {
                            ind--;
                        } else {
                            ind++;
                        }
                    }
                    addStat(1, currentInnings, 4, bracketPlayers[ind][18]);
                }

                addStat(1, currentInnings, 8, extrasRuns);
                addStat(1, currentInnings, 3, command);
                addStat(1, currentInnings, 5, bracketPlayers[activeSlot][18]);
                addStat(0, bracketPlayers[activeSlot][18], 11, 1);
            	
            } else if (activeSide == 0) {
            	
            	if (command == 12) {
                    int index = currentSlot;
                    if (currentSlot == activeSlot) {
                        if (currentSlot > 0) {
                            index--;
                        } else {
                            index++;
                        }
                    }
                    addStat(0, currentInnings, 4, bracketPlayers[index][18]);
                }
                
                addStat(0, currentInnings, 8, extrasRuns);
                addStat(0, currentInnings, 3, command);
                addStat(0, currentInnings, 5, bracketPlayers[activeSlot][18]);
                addStat(1, bracketPlayers[activeSlot][18], 11, 1);
            }
            
            
            break;
        }


        extrasRuns++;
    }

    public void advancePlayers() {

        if (activeSide == 1) {

            if (!finished) {
                addStat(0, bracketPlayers[activeSlot][18], 9, 1);
            }
            addStat(1, currentInnings, 2, 1);
        } else if (activeSide == 0) {

            if (!finished) {
                addStat(1, bracketPlayers[activeSlot][18], 9, 1);
            }
            addStat(0, currentInnings, 2, 1);
        }

        currentInnings = fieldingSide;
        allowChange = allowSelect;

        if (activeSide == 1) {
            addStat(1, currentInnings, 3, 17);
            addStat(1, allowChange, 3, 17);
        } else if (activeSide == 0) {
            addStat(0, currentInnings, 3, 17);
            addStat(0, allowChange, 3, 17);
        }

    }
}

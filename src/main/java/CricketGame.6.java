import java.util.Random;

public class CricketGame extends BaseCanvas implements SoundTable, GameTables {
    public int mode = -1;
    Sprite[] batsmanSprites;
    Sprite[] bowlerSprites;
    Sprite[] fielderSprites;
    Sprite[] umpireSprites;
    public int striker = 0;
    public int nonStriker = 1;
    public int currentBowler = 0;
    public int previousBowler = -1;
    public byte nextState = -1;
    public int strikerSlot = 0;
    public int nonStrikerSlot = 1;
    int ballsInOver;
    int wides;
    int noBalls;
    int runs;
    int wickets;
    int overs;
    int extras;
    boolean wideBall;
    boolean noBall;
    int lastState = -1;
    boolean ballHit = false;
    static Random random;
    GameScreen screen;
    public int playerCount;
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
    public int[][] squadStats = new int[15][18];
    public String[][] squadNames = new String[15][1];
    public int[][] matchStats = new int[15][14];
    boolean overChanged = false;
    boolean newInnings = false;
    int totalOvers = 5;
    public int matchResult;
    public int rosterFilter;
    public byte playerTeam;
    public byte opponentTeam;
    public byte battingSide;
    public byte nextBattingSide;
    public short[][] playerStats;
    public String[][] playerNames;
    public int[][] bowlingFigures = new int[10][19];
    public boolean matchOver = false;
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
        if (squadStats[slot][0] == 1000) {
            if (rosterFilter == 0) {
                screen.rosterACount--;
            }
            if (rosterFilter == 1) {
                screen.rosterBCount--;
            }
            if (rosterFilter == -1) {
                screen.rosterCCount--;
            }
            if (rosterFilter == 2) {
                screen.rosterDCount--;
            }
            squadNames[slot][0] = table[row][1];
            copyStatsFromRow(slot, table, row);
            if (rosterFilter != 3) {
                removeRow(row, table);
            } else if (rosterFilter == 3) {
                if (squadStats[slot][17] == 0) {
                    screen.rosterACount--;
                    removeRow(row - groupOffset(squadStats[slot][17]), screen.rosterA);
                }
                if (squadStats[slot][17] == 1) {
                    screen.rosterBCount--;
                    removeRow(row - groupOffset(squadStats[slot][17]), screen.rosterB);
                }
                if (squadStats[slot][17] == -1) {
                    screen.rosterCCount--;
                    removeRow(row - groupOffset(squadStats[slot][17]), screen.rosterC);
                }
                if (squadStats[slot][17] == 2) {
                    screen.rosterDCount--;
                    removeRow(row - groupOffset(squadStats[slot][17]), screen.rosterD);
                }
            }
            screen.refreshRosterPage();
            return;
        }
        if (rosterFilter != 3) {
            int playerId = Integer.parseInt(table[row][0]);
            table[row][0] = Integer.toString(squadStats[slot][0]);
            squadStats[slot][0] = playerId;
            String previousName = table[row][1];
            table[row][1] = squadNames[slot][0];
            squadNames[slot][0] = previousName;
            copyPlayerStats(slot, table, playerId);
            screen.refreshRosterPage();
            return;
        }
        int playerId = Integer.parseInt(table[row][0]);
        short groupKind = playerStats[playerId][17];
        String[][] groupTable = getItemTable(groupKind);
        int tableId = Integer.parseInt(groupTable[row - groupOffset(groupKind)][0]);
        if (getItemTable(squadStats[slot][17]) == getItemTable(playerStats[playerId][17])) {
            groupTable[row - groupOffset(groupKind)][0] = Integer.toString(squadStats[slot][0]);
            squadStats[slot][0] = playerId;
            String previousName = groupTable[row - groupOffset(groupKind)][1];
            groupTable[row - groupOffset(groupKind)][1] = squadNames[slot][0];
            squadNames[slot][0] = previousName;
            copyPlayerStats(slot, groupTable, tableId);
            screen.refreshRosterPage();
            return;
        }
        // The outgoing player belongs to another group: rebuild all group rosters.
        int oldGroup = squadStats[slot][17];
        if (oldGroup == 0) {
            screen.rosterACount++;
            if (groupKind == 1) {
                screen.rosterBCount--;
            }
            if (groupKind == -1) {
                screen.rosterCCount--;
            }
            if (groupKind == 2) {
                screen.rosterDCount--;
            }
            screen.rosterA = null;
            screen.rosterB = null;
            screen.rosterC = null;
            screen.rosterD = null;
            screen.rosterA = new String[screen.rosterACount][2];
            screen.rosterB = new String[screen.rosterBCount][2];
            screen.rosterC = new String[screen.rosterCCount][2];
            screen.rosterD = new String[screen.rosterDCount][2];
            int pagedSize = (screen.rosterACount / 8 + (screen.rosterACount % 8 != 0 ? 1 : 0) + screen.rosterBCount / 8 + (screen.rosterBCount % 8 != 0 ? 1 : 0) + screen.rosterDCount / 8
                    + (screen.rosterDCount % 8 != 0 ? 1 : 0) + screen.rosterCCount / 8 + (screen.rosterCCount % 8 != 0 ? 1 : 0)) * 8;
            screen.rosterAll = null;
            screen.rosterAll = new String[pagedSize][2];
            squadStats[slot][0] = tableId;
            squadNames[slot][0] = groupTable[row - groupOffset(groupKind)][1];
            int countA = 0;
            int countB = 0;
            int countC = 0;
            int countD = 0;
            for (int p = 0; p < playerCount; p++) {
                if (!screen.isInSquad(playerStats[p][0])) {
                    if (playerStats[p][17] == 0) {
                        screen.rosterA[countA][0] = Integer.toString(p);
                        screen.rosterA[countA][1] = playerNames[p][1];
                        countA++;
                    } else if (playerStats[p][17] == 1) {
                        screen.rosterB[countB][0] = Integer.toString(p);
                        screen.rosterB[countB][1] = playerNames[p][1];
                        countB++;
                    } else if (playerStats[p][17] == -1) {
                        screen.rosterC[countC][0] = Integer.toString(p);
                        screen.rosterC[countC][1] = playerNames[p][1];
                        countC++;
                    } else if (playerStats[p][17] == 2) {
                        screen.rosterD[countD][0] = Integer.toString(p);
                        screen.rosterD[countD][1] = playerNames[p][1];
                        countD++;
                    }
                }
            }
            screen.rosterA[screen.rosterACount - 1][0] = Integer.toString(squadStats[slot][0]);
            screen.rosterA[screen.rosterACount - 1][1] = squadNames[slot][0];
            removeRow(row - groupOffset(groupKind), groupTable);
            copyPlayerStats(slot, groupTable, tableId);
            screen.rebuildRosterPages();
        }
        if (oldGroup == 1) {
            screen.rosterBCount++;
            if (groupKind == 0) {
                screen.rosterACount--;
            }
            if (groupKind == -1) {
                screen.rosterCCount--;
            }
            if (groupKind == 2) {
                screen.rosterDCount--;
            }
            screen.rosterA = null;
            screen.rosterB = null;
            screen.rosterC = null;
            screen.rosterD = null;
            screen.rosterA = new String[screen.rosterACount][2];
            screen.rosterB = new String[screen.rosterBCount][2];
            screen.rosterC = new String[screen.rosterCCount][2];
            screen.rosterD = new String[screen.rosterDCount][2];
            int pagedSize = (screen.rosterACount / 8 + (screen.rosterACount % 8 != 0 ? 1 : 0) + screen.rosterBCount / 8 + (screen.rosterBCount % 8 != 0 ? 1 : 0) + screen.rosterDCount / 8
                    + (screen.rosterDCount % 8 != 0 ? 1 : 0) + screen.rosterCCount / 8 + (screen.rosterCCount % 8 != 0 ? 1 : 0)) * 8;
            screen.rosterAll = null;
            screen.rosterAll = new String[pagedSize][2];
            squadStats[slot][0] = tableId;
            squadNames[slot][0] = groupTable[row - groupOffset(groupKind)][1];
            int countA = 0;
            int countB = 0;
            int countC = 0;
            int countD = 0;
            for (int p = 0; p < playerCount; p++) {
                if (!screen.isInSquad(playerStats[p][0])) {
                    if (playerStats[p][17] == 0) {
                        screen.rosterA[countA][0] = Integer.toString(p);
                        screen.rosterA[countA][1] = playerNames[p][1];
                        countA++;
                    } else if (playerStats[p][17] == 1) {
                        screen.rosterB[countB][0] = Integer.toString(p);
                        screen.rosterB[countB][1] = playerNames[p][1];
                        countB++;
                    } else if (playerStats[p][17] == -1) {
                        screen.rosterC[countC][0] = Integer.toString(p);
                        screen.rosterC[countC][1] = playerNames[p][1];
                        countC++;
                    } else if (playerStats[p][17] == 2) {
                        screen.rosterD[countD][0] = Integer.toString(p);
                        screen.rosterD[countD][1] = playerNames[p][1];
                        countD++;
                    }
                }
            }
            screen.rosterB[screen.rosterBCount - 1][0] = Integer.toString(squadStats[slot][0]);
            screen.rosterB[screen.rosterBCount - 1][1] = squadNames[slot][0];
            removeRow(row - groupOffset(groupKind), groupTable);
            copyPlayerStats(slot, groupTable, tableId);
            screen.rebuildRosterPages();
        }
        if (oldGroup == -1) {
            screen.rosterCCount++;
            if (groupKind == 0) {
                screen.rosterACount--;
            }
            if (groupKind == 1) {
                screen.rosterBCount--;
            }
            if (groupKind == 2) {
                screen.rosterDCount--;
            }
            screen.rosterA = null;
            screen.rosterB = null;
            screen.rosterC = null;
            screen.rosterD = null;
            screen.rosterA = new String[screen.rosterACount][2];
            screen.rosterB = new String[screen.rosterBCount][2];
            screen.rosterC = new String[screen.rosterCCount][2];
            screen.rosterD = new String[screen.rosterDCount][2];
            int pagedSize = (screen.rosterACount / 8 + (screen.rosterACount % 8 != 0 ? 1 : 0) + screen.rosterBCount / 8 + (screen.rosterBCount % 8 != 0 ? 1 : 0) + screen.rosterDCount / 8
                    + (screen.rosterDCount % 8 != 0 ? 1 : 0) + screen.rosterCCount / 8 + (screen.rosterCCount % 8 != 0 ? 1 : 0)) * 8;
            screen.rosterAll = null;
            screen.rosterAll = new String[pagedSize][2];
            squadStats[slot][0] = tableId;
            squadNames[slot][0] = groupTable[row - groupOffset(groupKind)][1];
            int countA = 0;
            int countB = 0;
            int countC = 0;
            int countD = 0;
            for (int p = 0; p < playerCount; p++) {
                if (!screen.isInSquad(playerStats[p][0])) {
                    if (playerStats[p][17] == 0) {
                        screen.rosterA[countA][0] = Integer.toString(p);
                        screen.rosterA[countA][1] = playerNames[p][1];
                        countA++;
                    } else if (playerStats[p][17] == 1) {
                        screen.rosterB[countB][0] = Integer.toString(p);
                        screen.rosterB[countB][1] = playerNames[p][1];
                        countB++;
                    } else if (playerStats[p][17] == -1) {
                        screen.rosterC[countC][0] = Integer.toString(p);
                        screen.rosterC[countC][1] = playerNames[p][1];
                        countC++;
                    } else if (playerStats[p][17] == 2) {
                        screen.rosterD[countD][0] = Integer.toString(p);
                        screen.rosterD[countD][1] = playerNames[p][1];
                        countD++;
                    }
                }
            }
            screen.rosterC[screen.rosterCCount - 1][0] = Integer.toString(squadStats[slot][0]);
            screen.rosterC[screen.rosterCCount - 1][1] = squadNames[slot][0];
            removeRow(row - groupOffset(groupKind), groupTable);
            copyPlayerStats(slot, groupTable, tableId);
            screen.rebuildRosterPages();
        }
        if (oldGroup == 2) {
            screen.rosterDCount++;
            if (groupKind == 0) {
                screen.rosterACount--;
            }
            if (groupKind == 1) {
                screen.rosterBCount--;
            }
            if (groupKind == -1) {
                screen.rosterCCount--;
            }
            screen.rosterA = null;
            screen.rosterB = null;
            screen.rosterC = null;
            screen.rosterD = null;
            screen.rosterA = new String[screen.rosterACount][2];
            screen.rosterB = new String[screen.rosterBCount][2];
            screen.rosterC = new String[screen.rosterCCount][2];
            screen.rosterD = new String[screen.rosterDCount][2];
            int pagedSize = (screen.rosterACount / 8 + (screen.rosterACount % 8 != 0 ? 1 : 0) + screen.rosterBCount / 8 + (screen.rosterBCount % 8 != 0 ? 1 : 0) + screen.rosterDCount / 8
                    + (screen.rosterDCount % 8 != 0 ? 1 : 0) + screen.rosterCCount / 8 + (screen.rosterCCount % 8 != 0 ? 1 : 0)) * 8;
            screen.rosterAll = null;
            screen.rosterAll = new String[pagedSize][2];
            squadStats[slot][0] = tableId;
            squadNames[slot][0] = groupTable[row - groupOffset(groupKind)][1];
            int countA = 0;
            int countB = 0;
            int countC = 0;
            int countD = 0;
            for (int p = 0; p < playerCount; p++) {
                if (!screen.isInSquad(playerStats[p][0])) {
                    if (playerStats[p][17] == 0) {
                        screen.rosterA[countA][0] = Integer.toString(p);
                        screen.rosterA[countA][1] = playerNames[p][1];
                        countA++;
                    } else if (playerStats[p][17] == 1) {
                        screen.rosterB[countB][0] = Integer.toString(p);
                        screen.rosterB[countB][1] = playerNames[p][1];
                        countB++;
                    } else if (playerStats[p][17] == -1) {
                        screen.rosterC[countC][0] = Integer.toString(p);
                        screen.rosterC[countC][1] = playerNames[p][1];
                        countC++;
                    } else if (playerStats[p][17] == 2) {
                        screen.rosterD[countD][0] = Integer.toString(p);
                        screen.rosterD[countD][1] = playerNames[p][1];
                        countD++;
                    }
                }
            }
            screen.rosterD[screen.rosterDCount - 1][0] = Integer.toString(squadStats[slot][0]);
            screen.rosterD[screen.rosterDCount - 1][1] = squadNames[slot][0];
            removeRow(row - groupOffset(groupKind), groupTable);
            copyPlayerStats(slot, groupTable, tableId);
            screen.rebuildRosterPages();
            return;
        }
    }

    // Start row of a group in the combined roster, whose groups are padded to pages of 8.
    public int groupOffset(int groupKind) {
        int offset = 0;
        if (groupKind == 0) {
            offset = 0;
        }
        if (groupKind == -1) {
            offset = (screen.rosterACount / 8 + (screen.rosterACount % 8 != 0 ? 1 : 0)) * 8;
        }
        if (groupKind == 2) {
            offset = (screen.rosterACount / 8 + (screen.rosterACount % 8 != 0 ? 1 : 0) + (screen.rosterCCount / 8 + (screen.rosterCCount % 8 != 0 ? 1 : 0))) * 8;
        }
        if (groupKind == 1) {
            offset = (screen.rosterACount / 8 + (screen.rosterACount % 8 != 0 ? 1 : 0) + (screen.rosterCCount / 8 + (screen.rosterCCount % 8 != 0 ? 1 : 0))
                    + (screen.rosterDCount / 8 + (screen.rosterDCount % 8 != 0 ? 1 : 0))) * 8;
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
        int unusedIndex = -1;
        int unusedId = playerId;
        for (int k = 0; k < 18; k++) {
            squadStats[slot][k] = playerStats[playerId][k];
        }
    }

    public void copyStatsFromRow(int slot, String[][] table, int row) {
        int unusedIndex = -1;
        int playerId = Integer.parseInt(table[row][0]);
        for (int k = 0; k < 18; k++) {
            squadStats[slot][k] = playerStats[playerId][k];
        }
    }

    public void resetInnings() {
        sixes = 0;
        fours = 0;
        target = runs + 1;
        if (mode == 0) {
            firstInningsBalls = ballsInOver + overs * 6;
            firstInningsWickets = wickets;
        } else {
            firstInningsBalls = 0;
            firstInningsWickets = 0;
        }
        ballsInOver = 0;
        wickets = 0;
        wideBall = false;
        noBall = false;
        overs = 0;
        extras = 0;
        wides = 0;
        noBalls = 0;
        deliveryState = 0;
        if (mode == 0) {
            runs = 0;
        }
        strikerSlot = 0;
        striker = 0;
        nonStrikerSlot = 1;
        nonStriker = 1;
    }

    public void startNewOver() {
        ballsInOver = 0;
        wideBall = false;
        noBall = false;
        overs++;
    }

    public void changesAfterBallIsBowled(int ball) {
        System.out.println(new StringBuffer("changesAfterBallIsBowled\t").append(ball).append("\twBall\t").append(wideBall)
                .append("\tnBall\t").append(noBall).append("\tfHit\t").append(ballHit).append("\tuState\t").append(uiState).toString());
        if (!wideBall && !noBall) {
            if (ballHit) {
                ballHit = false;
            }
            ballsInOver++;
            refreshScoreboard();
        }
        if (wideBall) {
            wides++;
            extras++;
            wideBall = false;
        }
        if (noBall) {
            playEvent(8);
            refreshScoreboard();
            noBalls++;
            extras++;
            noBall = false;
        }
        // Target reached in the second innings.
        if (secondInnings && runs >= target) {
            if (battingSide == 0) {
                matchResult = 0;
                saveInningsResult(0, target - 1, firstInningsBalls, opponentTeam);
                saveInningsResult(1, runs, overs * 6 + ballsInOver, playerTeam);
                screen.setState(39);
            } else if (battingSide == 1) {
                matchResult = 1;
                saveInningsResult(0, target - 1, firstInningsBalls, playerTeam);
                saveInningsResult(1, runs, overs * 6 + ballsInOver, opponentTeam);
                screen.setState(39);
            }
            if (mode == 0) {
                matchOver = true;
                switchScreen(1, 12);
            }
            return;
        }
        // All out in the second innings short of the target.
        if (secondInnings && wickets == 10 && runs < target) {
            if (battingSide == 0) {
                matchResult = 1;
                saveInningsResult(0, target - 1, firstInningsBalls, opponentTeam);
                saveInningsResult(1, runs, overs * 6 + ballsInOver, playerTeam);
                screen.setState(39);
            } else if (battingSide == 1) {
                matchResult = 0;
                saveInningsResult(0, target - 1, firstInningsBalls, playerTeam);
                saveInningsResult(1, runs, overs * 6 + ballsInOver, opponentTeam);
                screen.setState(39);
            }
            if (mode == 0) {
                matchOver = true;
                switchScreen(1, 12);
            }
            return;
        }
        nextState = 15;
        overChanged = false;
        if (!secondInnings && wickets == 10) {
            if (mode == 0) {
                inningsSwitched = true;
                nextBattingSide = battingSide;
                if (nextBattingSide == 1) {
                    nextBattingSide = 0;
                } else {
                    nextBattingSide = 1;
                    nextState = 16;
                }
                bowlerSprites = null;
                umpireSprites = null;
                batsmanSprites = null;
                fielderSprites = null;
                reloadSprites = true;
                previousBowler = -1;
                newInnings = true;
                overChanged = true;
                switchScreen(1, 12);
                screen.setState(39);
                resetInnings();
                return;
            }
        } else if (ballsInOver >= 6 && mode != 3) {
            if (battingSide == 0) {
                nextState = 15;
            } else {
                nextState = 16;
            }
            overChanged = true;
            // Batsmen change ends at the end of the over.
            int striker = this.striker;
            strikerSlot = this.striker = nonStriker;
            nonStriker = striker;
            nonStrikerSlot = striker;
            startNewOver();
            if (overs >= totalOvers) {
                if (secondInnings) {
                    if (runs == target - 1) {
                        if (battingSide == 0) {
                            matchResult = 2;
                            saveInningsResult(0, target - 1, firstInningsBalls, opponentTeam);
                            saveInningsResult(1, runs, overs * 6 + ballsInOver, playerTeam);
                            screen.setState(39);
                        } else if (battingSide == 1) {
                            matchResult = 2;
                            saveInningsResult(0, target - 1, firstInningsBalls, playerTeam);
                            saveInningsResult(1, runs, overs * 6 + ballsInOver, opponentTeam);
                            screen.setState(39);
                        }
                    } else if (runs < target) {
                        if (battingSide == 0) {
                            matchResult = 1;
                            saveInningsResult(0, target - 1, firstInningsBalls, opponentTeam);
                            saveInningsResult(1, runs, overs * 6 + ballsInOver, playerTeam);
                            screen.setState(39);
                        } else if (battingSide == 1) {
                            matchResult = 0;
                            saveInningsResult(0, target - 1, firstInningsBalls, playerTeam);
                            saveInningsResult(1, runs, overs * 6 + ballsInOver, opponentTeam);
                            screen.setState(39);
                        }
                    }
                    if (mode == 0) {
                        matchOver = true;
                        switchScreen(1, 12);
                        persistState(1, 100);
                        return;
                    }
                } else {
                    newInnings = false;
                    if (mode == 0) {
                        inningsSwitched = true;
                        nextBattingSide = battingSide;
                        if (nextBattingSide == 1) {
                            nextBattingSide = 0;
                            nextState = 15;
                        } else {
                            nextBattingSide = 1;
                            nextState = 16;
                        }
                        bowlerSprites = null;
                        umpireSprites = null;
                        batsmanSprites = null;
                        fielderSprites = null;
                        reloadSprites = true;
                        previousBowler = -1;
                        newInnings = true;
                        overChanged = true;
                        switchScreen(1, 12);
                    }
                    if (battingSide == 1) {
                        screen.setState(39);
                    } else {
                        screen.setState(39);
                    }
                    if (mode != 2) {
                        resetInnings();
                        return;
                    }
                }
            } else {
                if (battingSide != 1) {
                    // Pick the bowler with the best figures who still has overs left and did not bowl the last over.
                    int best = 0;
                    for (int k = 0; k < bowlingFigures.length; k++) {
                        if (bowlingFigures[k][2] > best && matchStats[bowlingFigures[k][18]][9] / 6 < maxBowlerOvers && previousBowler != k) {
                            currentBowler = k;
                            best = bowlingFigures[currentBowler][2];
                        }
                    }
                    if (lastState != -1 && lastState != 16) {
                        return;
                    }
                    screen.setState(15);
                    return;
                }
                if (lastShotRuns == 4 || lastShotRuns == 6 || lastState == -1 || lastState == 16) {
                    nextState = 16;
                    screen.setState(16);
                    return;
                }
            }
        } else if (mode == 3 && ballsInOver % 6 == 0) {
            currentBowler = randomRange(0, bowlingFigures.length - 1);
        }
    }

    public void placeCharacters() {
        if (viewType != 4) {
            placeBowler(7, 34);
            placeBatsman(3, 38);
        } else if (viewType == 4) {
            placeBowler(8, 35);
            placeBatsman(2, 31);
        }
        placeKeeper(6, 21);
        placeUmpire(0, 26);
    }

    // Marks every squad slot empty and shows its role label.
    public void clearSquad() {
        for (int slot = 0; slot < 15; slot++) {
            squadStats[slot][0] = 1000;
            if (slot < 5) {
                squadNames[slot][0] = ((BaseCanvas) this).getString(192);
            }
            if (slot == 5) {
                squadNames[slot][0] = ((BaseCanvas) this).getString(191);
            }
            if (slot == 6) {
                squadNames[slot][0] = ((BaseCanvas) this).getString(194);
            }
            if (slot > 6 && slot < 11) {
                squadNames[slot][0] = ((BaseCanvas) this).getString(193);
            }
            if (slot >= 11) {
                squadNames[slot][0] = ((BaseCanvas) this).getString(195);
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
        squadStats = null;
        squadNames = null;
        squadStats = new int[15][18];
        squadNames = new String[15][1];
        int[] batsmanPicks = new int[7];
        int[] batsmanMarks = new int[7];
        int[] batsmen = pickRandom(indexRange(playerTeam * 15, playerTeam * 15 + 7 - 1), 7);
        for (int k = 0; k < 5; k++) {
            for (int col = 0; col < 18; col++) {
                squadStats[k][col] = stats[batsmen[k]][col];
            }
            for (int col = 0; col <= 0; col++) {
                squadNames[k][0] = names[batsmen[k]][1];
            }
        }
        int[] keeperPicks = new int[1];
        int[] keeperMarks = new int[1];
        int[] keeper = pickRandom(indexRange(playerTeam * 15 + 7, playerTeam * 15 + 7 + 1 - 1), 1);
        for (int k = 0; k <= 0; k++) {
            for (int col = 0; col < 18; col++) {
                squadStats[5][col] = stats[keeper[0]][col];
            }
            for (int col = 0; col <= 0; col++) {
                squadNames[5][0] = names[keeper[0]][1];
            }
        }
        int[] allRounderPicks = new int[1];
        int[] allRounderMarks = new int[1];
        int[] allRounder = pickRandom(indexRange(playerTeam * 15 + 7 + 1, playerTeam * 15 + 7 + 1 + 1 - 1), 1);
        for (int k = 0; k <= 0; k++) {
            for (int col = 0; col < 18; col++) {
                squadStats[6][col] = stats[allRounder[0]][col];
            }
            for (int col = 0; col <= 0; col++) {
                squadNames[6][0] = names[allRounder[0]][1];
            }
        }
        Object spareStats = null;
        Object spareNames = null;
        int[] bowlerPicks = new int[6];
        int[] bowlerMarks = new int[6];
        int[] bowlers = pickRandom(indexRange(playerTeam * 15 + 7 + 1 + 1, playerTeam * 15 + 7 + 1 + 1 + 6 - 1), 6);
        for (int k = 0; k < 4; k++) {
            for (int col = 0; col < 18; col++) {
                squadStats[k + 5 + 1 + 1][col] = stats[bowlers[k]][col];
            }
            for (int col = 0; col <= 0; col++) {
                squadNames[k + 5 + 1 + 1][0] = names[bowlers[k]][1];
            }
        }
    }
}

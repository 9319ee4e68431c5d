import javax.microedition.lcdui.Graphics;

// Drawing routines for the comparison, card, slot, stats, record and dialog screens.
public class CricketGame extends BaseCanvas implements SoundTable, GameTables {
    public int mode = -1;
    FrameSet panelFrames;
    FrameSet cardFrames;
    public int firstPlayer = 0;
    public int secondPlayer = 1;
    public int selectedSlot = 0;
    int totalRuns;
    int wicketsDown;
    public byte selectedOption;
    ScreenView screen;
    public int cursorSequence = 0;
    boolean dualView = false;
    int opponentTeam;
    public int selectionState;
    public int[][] teamALinks = new int[15][14];
    public int[][] teamAStats = new int[15][18];
    public String[][] teamANames = new String[15][1];
    public int[][] teamBLinks = new int[15][14];
    public int[][] teamBStats = new int[15][18];
    public String[][] teamBNames = new String[15][1];
    public int itemCategory;
    public int itemPage;
    int playerTeam = 1;
    public byte homeTeam;
    public byte awayTeam;
    public byte battingSide;
    public Graphics graphics;
    public short[][] itemStats;
    public int[][] slots = new int[10][19];
    boolean cursorUpper = true;
    int[] batterOrder = new int[batterCount];
    int statusCode = -100;
    int scoreRowOffset = 0;
    public int recordCount;
    public String recordData;
    int recordRank = 0;
    private String[][] records = new String[11][4];
    private byte nameColumn = 1;
    private byte scoreColumn = 2;
    private byte columnCount = 3;
    public int returnState = -1;

    public void drawCompareStats() {
        screen.drawBackground();
        screen.drawTitleBar(new StringBuffer().append(((BaseCanvas)this).getText(213)).toString());
        String[][] ss = getItemTable(itemCategory);
        int row = itemPage * 8 + screen.listCursor;
        int itemId = Integer.parseInt(ss[itemPage * 8 + screen.listCursor][0]);
        cardFrames.paint(graphics, 34, 0, 0, 0);
        graphics.setColor(16776960);
        int i = (teamAStats[screen.playerIndex][1] + teamAStats[screen.playerIndex][2] + teamAStats[screen.playerIndex][3]) / 3;
        graphics.fillRect(69, 169, i * 58 / 100, 11);
        int i1 = (itemStats[itemId][1] + itemStats[itemId][2] + itemStats[itemId][3]) / 3;
        graphics.fillRect(189, 169, i1 * 59 / 100, 11);
        cardFrames.paint(graphics, 27, 0, 0, 0);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(teamANames[screen.playerIndex][0]).toString(), 54, 58, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(ss[row][1]).toString(), 176, 58, 20);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(206)).toString(), 54, 94, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(207)).toString(), 54, 115, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(208)).toString(), 54, 136, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(206)).toString(), 176, 94, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(207)).toString(), 176, 115, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(208)).toString(), 176, 136, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(teamAStats[screen.playerIndex][1]).toString(), 118, 94, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(teamAStats[screen.playerIndex][2]).toString(), 118, 115, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(teamAStats[screen.playerIndex][3]).toString(), 118, 136, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(itemStats[itemId][1]).toString(), 239, 94, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(itemStats[itemId][2]).toString(), 239, 115, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(itemStats[itemId][3]).toString(), 239, 136, 20);
    }

    public void drawMonsterCard() {
        screen.drawBackground();
        String[][] ss = getItemTable(itemCategory);
        int row = itemPage * 8 + screen.listCursor;
        int itemId = Integer.parseInt(ss[row][0]);
        cardFrames.paint(graphics, 29, 0, 0, 0);
        screen.drawTitleBar(new StringBuffer().append(((BaseCanvas)this).getText(210 + itemStats[itemId][17])).toString());
        graphics.setColor(16776960);
        int i = (itemStats[itemId][1] + itemStats[itemId][2] + itemStats[itemId][3]) / 3;
        graphics.fillRect(66, 139, i * 98 / 100, 19);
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
        cardFrames.paint(graphics, frame, 0, 0, 0);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(ss[row][1]).toString(), 71, 55, 20);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[8]);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(202 + itemStats[itemId][5])).toString(), 71, 75, 20);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(204 + itemStats[itemId][12])).toString(), 71, 90, 20);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(206)).toString(), 96, 109, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(207)).toString(), 163, 109, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(208)).toString(), 230, 109, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(itemStats[itemId][1]).toString(), 96, 122, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(itemStats[itemId][2]).toString(), 163, 122, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(itemStats[itemId][3]).toString(), 230, 122, 17);
        screen.drawFooterText(((BaseCanvas)this).getText(650));
    }

    public void drawSlotDetail() {
        int i = 8;
        int i1 = 30;
        int i2 = 16;
        screen.drawBackground();
        screen.drawFooterText(((BaseCanvas)this).getText(144));
        screen.drawTitleBar(((BaseCanvas)this).getText(144));
        screen.fillPanel(79, 27, 167, slots.length * 16 + 10, 150);
        screen.drawTitleBar(((BaseCanvas)this).getText(93 + homeTeam));
        int i3 = 62;
        panelFrames.paint(graphics, 62, 0, -31, 0);
        int[][] is = new int[15][18];
        int i4 = -5;
        int i5 = 39;
        int i6 = 10;
        if (battingSide == 0) {
            is = teamBStats;
            ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(teamBNames[slots[selectedSlot][18]][0]).toString(), screen.getWidth() >> 1, 35, 17);
            ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(66 + teamBStats[slots[selectedSlot][18]][11])).toString(), screen.getWidth() >> 1, 54, 17);
        } else if (battingSide == 1) {
            is = teamAStats;
            ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(teamANames[slots[selectedSlot][18]][0]).toString(), screen.getWidth() >> 1, 35, 17);
            ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(66 + teamAStats[slots[selectedSlot][18]][11])).toString(), screen.getWidth() >> 1, 54, 17);
        }
        graphics.translate(73, 0);
        graphics.setColor(16711680);
        graphics.fillRect(29, 66, is[slots[selectedSlot][18]][2] * 106 / 100, 4);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(154)).toString(), 14, 83, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(155)).toString(), 63, 83, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(156)).toString(), 112, 83, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(157)).toString(), 161, 83, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[slots[selectedSlot][18]][6]).toString(), 14, 94, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[slots[selectedSlot][18]][13]).toString(), 63, 94, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[slots[selectedSlot][18]][14]).toString(), 112, 94, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[slots[selectedSlot][18]][15]).append("-").append(is[slots[selectedSlot][18]][16]).toString(), 161, 94, 17);
        int i7 = 60;
        panelFrames.paint(graphics, 60, 0, 0, 0);
        graphics.translate(-73, 0);
        ((BaseCanvas)this).drawText(graphics, ((BaseCanvas)this).getText(187), 160, 125, 17);
        ((BaseCanvas)this).drawText(graphics, ((BaseCanvas)this).getText(188 + selectedOption), 160, 155, 17);
        int cursorX = 50;
        int i9 = 12;
        if (!cursorUpper) cursorX = 149;
        screen.cursorSprites[0].setSequence(cursorSequence);
        screen.cursorSprites[0].setFrame(0);
        screen.cursorSprites[0].setX(cursorX);
        screen.cursorSprites[0].setY(0);
        screen.cursorSprites[0].paint(graphics);
    }

    public void drawStatsList() {
        screen.drawBackground();
        screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150, 0);
        int count = 1;
        int i1 = -31;
        int spacing = 0;
        int start = wicketsDown + 1;
        if (dualView) {
            if (mode == 3) start = firstPlayer;
            else start = wicketsDown;
            spacing = 106;
            count = 2;
            int i4 = -31;
        }
        for (int j = 0; j < count; j++) {
            if (dualView) {
                panelFrames.paint(graphics, 2, 0, 10 + spacing * j, 0);
                ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
                ((BaseCanvas)this).drawText(graphics, ((BaseCanvas)this).getText(788 + j), 10, 14 + spacing * j, 20);
                if (mode == 3 && j == count - 1) {
                    start = secondPlayer - 1;
                }
            }
            panelFrames.paint(graphics, 58, 0, -31 + spacing * j, 0);
            int[][] is = new int[15][18];
            int i5 = -5;
            int i6 = 39;
            int i7 = 10;
            if (battingSide == 0) {
                is = teamAStats;
                ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
                ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(teamANames[start + j][0]).toString(), 160, 38 + spacing * j - 3, 17);
                ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
                ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(202 + is[start + j][5])).toString(), 160, 54 + spacing * j, 17);
            } else if (battingSide == 1) {
                is = teamBStats;
                ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
                ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(teamBNames[start + j][0]).toString(), 160, 38 + spacing * j - 3, 17);
                ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
                ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(202 + is[start + j][5])).toString(), 160, 54 + spacing * j, 17);
            }
            graphics.translate(73, 0);
            graphics.setColor(16711680);
            graphics.fillRect(29, 66 + spacing * j, is[firstPlayer][1] * 106 / 100, 4);
            ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(149)).toString(), 14, 83 + spacing * j, 17);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(150)).toString(), 63, 83 + spacing * j, 17);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(151)).toString(), 112, 83 + spacing * j, 17);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(152)).toString(), 161, 83 + spacing * j, 17);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[start + j][6]).toString(), 14, 94 + spacing * j, 17);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[start + j][7]).toString(), 63, 94 + spacing * j, 17);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[start + j][8]).toString(), 112, 94 + spacing * j, 17);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[start + j][9]).toString(), 161, 94 + spacing * j, 17);
            graphics.translate(-73, 0);
        }
        if (!dualView) {
            screen.drawTitleBar(((BaseCanvas)this).getText(141));
        }
    }

    public void drawSlotSummary() {
        screen.drawBackground();
        screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150, 0);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[6]);
        graphics.translate(0, 50);
        int i = 62;
        panelFrames.paint(graphics, 62, 0, -31, 0);
        int[][] is = new int[15][18];
        int i1 = -5;
        int i2 = 39;
        int i3 = 10;
        if (battingSide == 0) {
            is = teamBStats;
            ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(teamBNames[slots[selectedSlot][18]][0]).toString(), 160, 35, 17);
            ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(66 + teamBStats[slots[selectedSlot][18]][11])).toString(), 160, 54, 17);
        } else if (battingSide == 1) {
            is = teamAStats;
            ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(teamANames[slots[selectedSlot][18]][0]).toString(), 160, 35, 17);
            ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(66 + teamAStats[slots[selectedSlot][18]][11])).toString(), 160, 54, 17);
        }
        graphics.translate(72, 0);
        graphics.setColor(16711680);
        graphics.fillRect(29, 66, is[slots[selectedSlot][18]][2] * 106 / 100, 4);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(154)).toString(), 14, 83, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(155)).toString(), 63, 83, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(156)).toString(), 112, 83, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(((BaseCanvas)this).getText(157)).toString(), 161, 83, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[slots[selectedSlot][18]][6]).toString(), 14, 94, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[slots[selectedSlot][18]][13]).toString(), 63, 94, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[slots[selectedSlot][18]][14]).toString(), 112, 94, 17);
        ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(is[slots[selectedSlot][18]][15]).append("-").append(is[slots[selectedSlot][18]][16]).toString(), 161, 94, 17);
        graphics.translate(-72, -50);
        screen.drawTitleBar(((BaseCanvas)this).getText(140));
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
        if (totalRuns > 0) {
            ((BaseCanvas)this).setTextStyle(screen.textStyles[3]);
            ((BaseCanvas)this).drawText(graphics, new StringBuffer(String.valueOf(((BaseCanvas)this).getText(842))).append(" ").append(totalRuns).toString(), 160, (screen.getHeight() >> 1) - 50, 17);
            screen.drawWrappedText(((BaseCanvas)this).getText(833), screen.getWidth() >> 1, screen.getWidth() - 40, 4, (screen.getHeight() >> 1) - 10, 17, 6);
        } else {
            screen.drawWrappedText(((BaseCanvas)this).getText(840), screen.getWidth() >> 1, screen.getWidth() - 40, 4, (screen.getHeight() >> 1) - 10, 17, 6);
        }
    }

    private void drawStatusMessage() {
        String s = "";
        screen.drawBackground();
        screen.drawRoundPanel(10, 50, 300, 130, 150, 10);
        if (statusCode == 0) {
            s = ((BaseCanvas)this).getText(834);
        } else if (statusCode == 1) {
            s = ((BaseCanvas)this).getText(835);
        } else if (statusCode == 2) {
            s = ((BaseCanvas)this).getText(836);
        }
        ((BaseCanvas)this).setTextStyle(screen.textStyles[6]);
        screen.drawWrappedText(s, screen.getWidth() >> 1, screen.getWidth() - 40, 4, (screen.getHeight() >> 1) - 30, 17, 6);
    }

    private void drawRecordTable() {
        int i = 58;
        int j = 35;
        int k = 97;
        int l = 239;
        int i1 = 0;
        int j1 = 16;
        screen.drawBackground();
        screen.drawTitleBar(((BaseCanvas)this).getText(231));
        graphics.setColor(16777215);
        graphics.drawRoundRect(10, 32, screen.getWidth() - 20, 165, 10, 10);
        graphics.drawLine(10, 52, screen.getWidth() - 10, 52);
        graphics.drawLine(82, 32, 82, 197);
        graphics.drawLine(224, 32, 224, 197);
        for (int k1 = 0; k1 < 8; k1++) {
            graphics.setColor(16777215);
            graphics.drawLine(10, 78 + (k1 + 1) * 16 - 26, screen.getWidth() - 10, 78 + (k1 + 1) * 16 - 26);
        }
        ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
        ((BaseCanvas)this).drawText(graphics, ((BaseCanvas)this).getText(584), 20, 38, 20);
        ((BaseCanvas)this).drawText(graphics, ((BaseCanvas)this).getText(308), 97, 38, 20);
        ((BaseCanvas)this).drawText(graphics, ((BaseCanvas)this).getText(585), 239, 38, 20);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
        for (int k1 = 0; k1 <= 8; k1++) {
            try {
                for (int l1 = 0; l1 < columnCount; l1++) {
                    int i2;
                    if (l1 == 0) i2 = 35;
                    else if (l1 == 1) i2 = 97;
                    else i2 = 239;
                    if (k1 <= recordRank) {
                        if (records[k1][nameColumn].length() > 13) {
                            records[k1][nameColumn] = records[k1][nameColumn].substring(0, 13);
                        }
                        ((BaseCanvas)this).setTextStyle(screen.textStyles[5]);
                        // Rows sharing the current record's score are highlighted
                        if (records[k1][scoreColumn].equals(records[recordRank][scoreColumn])) ((BaseCanvas)this).setTextStyle(screen.textStyles[6]);
                    }
                    if (k1 == recordRank && !records[k1][nameColumn].equals("null")) {
                        if (l1 == columnCount - 1) {
                            ((BaseCanvas)this).drawText(graphics, records[k1][columnCount], i2, 58 + k1 * 16 - 1, 20);
                        } else {
                            ((BaseCanvas)this).drawText(graphics, records[k1][l1], i2, 58 + k1 * 16 - 1, 20);
                        }
                    } else if (k1 < recordRank) {
                        if (l1 == columnCount - 1) {
                            ((BaseCanvas)this).drawText(graphics, records[k1][columnCount], i2, 58 + k1 * 16 - 1, 20);
                        } else {
                            ((BaseCanvas)this).drawText(graphics, records[k1][l1], i2, 58 + k1 * 16 - 1, 20);
                        }
                    }
                }
            } catch (Exception exception) {
                recordCount = 0;
                recordData = null;
                screen.menuCursor = 0;
                returnState = 41;
                screen.changeScreen(20);
            }
        }
    }

    private void drawNoticeDialog() {
        screen.drawBackground();
        screen.drawRoundPanel(10, 50, 300, 130, 150, 10);
        screen.drawWrappedText(new StringBuffer().append(((BaseCanvas)this).getText(841)).toString(), 160, 280, 2, 120, 17, 7);
    }

    private void drawPagedList() {
        int i = 0;
        int j = 0;
        screen.drawBackground();
        int logo = 10 + playerTeam;
        if (mode == 0 || mode == 2) {
            if (battingSide == 0) {
                logo = 10 + homeTeam;
            } else {
                logo = 10 + awayTeam;
            }
        }
        screen.teamLogos.paint(graphics, logo, 0, 0, 0);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
        ((BaseCanvas)this).drawText(graphics, ((BaseCanvas)this).getText(278), 3, 4, 20);
        int k1 = 0;
        int l1 = 15;
        int i2 = 25;
        graphics.translate(50, 0);
        for (int j2 = wicketsDown - 2; j2 < wicketsDown + 4; j2++) {
            if (j2 < 0 || j2 > 10) continue;
            panelFrames.paint(graphics, 49, 2, 24 + k1 * l1, 0);
            drawBatterRow(batterOrder[k1], i2 + k1 * l1);
            k1++;
        }
        graphics.translate(-50, 0);
        int opponentLogo = 10 + opponentTeam;
        if (mode == 0 || mode == 2) {
            if (battingSide == 0) {
                opponentLogo = 10 + awayTeam;
            } else {
                opponentLogo = 10 + homeTeam;
            }
        }
        screen.teamLogos.paint(graphics, opponentLogo, 0, i2 + k1 * l1 - 1, 0);
        ((BaseCanvas)this).setTextStyle(screen.textStyles[7]);
        ((BaseCanvas)this).drawText(graphics, ((BaseCanvas)this).getText(279), 3, i2 + k1 * l1 + 4 - 1, 20);
        k1++;
        graphics.translate(70, 0);
        drawScoreboard(i2 + k1 * l1 + 3);
        k1 += 13 - scoreRowOffset;
        panelFrames.paint(graphics, 50, 20, 24 + k1 * l1 + 5, 0);
        String s1 = new StringBuffer(String.valueOf(((BaseCanvas)this).getText(372))).append(" - ").toString();
        ((BaseCanvas)this).drawText(graphics, s1, 32, i2 + k1 * l1 + 1 + 5, 20);
        // Show runs/wickets until all out, then runs only
        if (wicketsDown < 10) {
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(totalRuns).append("/").append(wicketsDown).toString(), 154, i2 + k1 * l1 + 1 + 5, 17);
        } else {
            ((BaseCanvas)this).drawText(graphics, new StringBuffer().append(totalRuns).toString(), 154, i2 + k1 * l1 + 1 + 5, 17);
        }
        graphics.translate(-70, 0);
    }

}

import java.util.Stack;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseCanvas implements SoundTable, GameTables {
    FrameSet fieldSprite;
    Sprite[] widgets;
    boolean fullList;
    ScreenView screen;
    public int angleOffset = 0;
    String loadingDots = ".....";
    int dotTick;
    int rowCount;
    boolean active;
    Image avatarImage;
    public boolean extendedRows;
    public int counter;
    public byte blinkTick;
    public Graphics graphics;
    public int dialogChoice;
    public String dialogText;
    String[][] challengeRows;
    boolean finished2;
    int baseIndex;
    int counter2;
    String[] labels = new String[14];
    String[][] entries;
    String[][] friendRows;
    String countryText = "";
    String cityText = "";
    int ballsCount;
    int menuCount;
    int entryCount = -1;
    public int coins;
    public int leftValue;
    int rowHeight = 57;
    int columnX = 60;
    boolean centerText;
    String currentMessage;
    int challengeCount;
    boolean isHighlight;
    boolean hasWins;
    boolean hasChallenges;
    boolean flagTextMode;
    boolean flagPending;
    Stack messageQueue = new Stack();
    boolean finished3;
    public int visibleRows;
    public Image backdropImage;
    Image[] pageImages = new Image[20];
    ImageDownloader resources;
    int dataIndex = -1;
    int cursorRow;
    int categoryId;
    int dataSlot = -1;
    int dataStart;
    int dataEnd;
    boolean drawn;
    int dataOffset;

    public void handleCommand(String command, int type) {
        String text = command.trim();
        String empty = "";
        String field;
        if (type == 29) {
            text = text.substring(text.indexOf("$") + 1, text.length());
            this.ballsCount = Integer.parseInt(text.substring(0, text.indexOf("$")));
            if (this.ballsCount == 0) {
                ++this.dataOffset;
                this.labels[3] = new StringBuffer().append(this.dataOffset).toString();
                this.syncSaveCounter((byte) 1);
                this.checkRunAchievements();
            }

            text = text.substring(text.indexOf("$") + 1, text.length());
            field = text.substring(0, text.indexOf("$"));
            text = text.substring(text.indexOf("$") + 1, text.length());
            field = text.substring(0, text.indexOf("$"));
            this.parseHeader(field);
        } else if (type == 30) {
            this.active = true;
            text.substring(0, text.indexOf("$"));
            text = text.substring(text.indexOf("$") + 1, text.length());
            field = text.substring(0, text.indexOf("$"));
            this.parseHeader(field);
            if (this.backdropImage == null) {
                this.backdropImage = this.resources.defaultImage;
            }

            this.backdropImage = scaleImage(this.backdropImage, 60, 60);
            if (this.avatarImage == null) {
                this.avatarImage = this.resources.defaultImage;
            } else {
                this.avatarImage = this.pageImages[this.cursorRow];
            }

            this.avatarImage = scaleImage(this.avatarImage, 60, 60);
        }
    }

    public void loadLevel(String data) {
        try {
            this.pageImages = null;
            this.pageImages = new Image[20];
            String text = data.trim();
            String empty = "";
            this.countryText = text.substring(0, text.indexOf("%"));
            this.parseHeader(this.countryText);
            text = text.substring(text.indexOf("%") + 1, text.length());
            this.cityText = text.substring(0, text.indexOf("%"));
            if (!this.cityText.equals("0")) {
                this.parseEntries(this.cityText);
            } else {
                this.entryCount = 0;
            }

            if (this.entries == null) {
                this.screen.menuVariant = 3;
            }

            this.loadRemoteImage();
        } catch (Exception e) {
            this.dialogChoice = -1;
        }
    }

    void parseRows(String data) {
        String text = this.dialogText.trim();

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

        this.categoryId = this.baseIndex;
    }

    void parseMenu(String data) {
        String text = data.trim();
        String empty = "";
        String countText = text.substring(0, text.indexOf("$"));
        String emptyValue = "";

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
        this.counter2 = 0;
        this.categoryId = this.baseIndex;
    }

    void parseEntries(String data) {
        String text = data.trim();
        String empty = "";
        if (!text.equals("0")) {
            String countText = text.substring(0, text.indexOf("$"));
            String emptyValue = "";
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
            this.counter2 = 0;
        }

        this.categoryId = this.baseIndex;
        this.screen.menuVariant = this.entries.length + 3;
    }

    public int findLevelIndex(int points) {
        int upper = GameTables.negativePointSetF.length;
        int mid = GameTables.negativePointSetF.length >> 1;

        while (true) {
            int threshold = GameTables.negativePointSetF[mid][2];
            if (points >= threshold) {
                if (points >= GameTables.negativePointSetF[mid][2] && points <= GameTables.negativePointSetF[mid + 1][2]) {
                    return mid + 1;
                }
                mid = upper + mid >> 1;
                continue;
            }
            if (points < threshold) {
                if (points >= GameTables.negativePointSetF[mid][2] && points <= GameTables.negativePointSetF[mid + 1][2]) {
                    return mid + 1;
                }
                upper = mid;
                mid = upper >> 1;
            }
        }
    }

    void parseHeader(String data) {
        data = data.trim();
        String empty = "";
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

                this.checkRunAchievements();
            } else if (index == 6) {
                int xp = Integer.parseInt(value.trim());
                this.labels[index] = new StringBuffer().append(xp).toString();
                this.checkXpAchievements(xp);
            } else if (index == 7) {
                int level = Integer.parseInt(value.trim());
                this.labels[index] = new StringBuffer().append(level).toString();
                this.checkLevelAchievements(level);
            } else if (index == 9) {
                int score = Integer.parseInt(value.trim());
                this.labels[index] = new StringBuffer().append(score).toString();
                this.checkBigScoreAchievements(score);
            } else {
                this.labels[index] = value;
            }

            if (data.indexOf("~") != -1) {
                data = data.substring(data.indexOf("~") + 1, data.length());
            }
        }

        this.coins = findLevelIndex(Integer.parseInt(this.labels[2]));
        this.checkCoinAchievements();
        this.dataEnd = GameTables.negativePointSetF[this.coins][1];
        this.leftValue = Integer.parseInt(this.labels[2]) - GameTables.negativePointSetF[this.coins - 1][2];
    }

    void loadRows(String data) {
        this.dataIndex = this.parseCount(data);
        if (this.dataIndex > 0) {
            int rows = 12;
            if (this.dataIndex < 12) {
                rows = this.dataIndex;
            }

            this.challengeRows = this.parseTable(data, rows, 7, 1);
            if (this.challengeRows != null) {
                this.resources.cancel();
                this.resources = new ImageDownloader(this);
                this.resources.startLoading(2, 0);
                this.categoryId = this.baseIndex;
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
                this.counter2 = 0;
                if (this.fullList) {
                    this.cursorRow = 0;
                    this.categoryId = 0;
                    return;
                }
                this.categoryId = this.baseIndex;
                return;
            }
        } else {
            this.finished2 = true;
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
        Stack queue = this.messageQueue;
        synchronized (queue) {
            if (!this.messageQueue.isEmpty() && !this.isHighlight) {
                this.currentMessage = (String) this.messageQueue.pop();
                if ((separator = this.currentMessage.indexOf("<")) != -1) {
                    if (this.flagPending) {
                        this.widgets[2].setAnimation(2);
                        this.currentMessage = new StringBuffer(String.valueOf(getString(802))).append(this.currentMessage.substring(separator + 1)).toString();
                    } else {
                        this.currentMessage = null;
                    }
                } else if ((separator = this.currentMessage.indexOf(">")) != -1) {
                    if (this.flagTextMode) {
                        this.widgets[2].setAnimation(2);
                        this.currentMessage = new StringBuffer(String.valueOf(getString(802))).append(this.currentMessage.substring(separator + 1)).toString();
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
            this.isHighlight = this.widgets[2].update(this.angleOffset);
            this.widgets[2].draw(g, 0, 240, 0);
            int spriteY = this.widgets[2].getY();
            int savedScroll = this.screen.scrollIndex;
            this.centerText = true;
            this.screen.drawWrappedText(this.currentMessage, this.screen.getWidth() >> 1, this.screen.getWidth() - 40, 3, 240 + spriteY, 17, 7);
            this.centerText = false;
            this.screen.scrollIndex = savedScroll;
            if (!this.isHighlight) {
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
            this.flagPending = true;
        }

        if (incoming > 0) {
            this.hasWins = true;
            this.flagTextMode = true;
        }
    }

    // nearest-neighbour resize of an image to width x height
    public Image scaleImage(Image source, int width, int height) {
        int[] pixels = new int[source.getHeight() * source.getWidth()];
        BaseCanvas.getRGB(source, pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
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

    public void paintScreen() {
        screen.beginPaint();
        if (friendRows != null) {
            friendRows = sliceRows(friendRows, categoryId, menuCount, 27);
        }

        if (friendRows != null) {
            screen.setSoftKeys(7);
            for (int row = dataStart; row < (dataStart + visibleRows < friendRows.length ? dataStart + visibleRows : friendRows.length); row++) {
                fieldSprite.drawFrame(graphics, 30, columnX - 60, (row - dataStart) * rowHeight + 50 - 23, 0);
                if (row == cursorRow) {
                    blinkTick++;
                    if (blinkTick > 100)
                        blinkTick = 0;
                    if ((blinkTick >> 2) % 2 == 0)
                        fieldSprite.drawFrame(graphics, 31, columnX - 59, (row - dataStart) * rowHeight + 50 - 22, 0);
                }
                graphics.translate(70, 0);
                if (row <= resources.getLastLoaded()) {
                    try {
                        graphics.drawImage(pageImages[row - counter2], columnX + 0 - 40 - 2, (row - dataStart) * rowHeight + 50 - 1 + 6 - 25, Graphics.TOP | Graphics.HCENTER);
                    } catch (Exception e) {}
                } else if (row == resources.getLastLoaded() + 1 && widgets[1].update(angleOffset))
                    widgets[1].draw(graphics, columnX + 0 - 40, (row - dataStart) * rowHeight + 50 - 15, 0);
                String name = friendRows[row][2];
                if (name.length() > 12) {
                    name = name.substring(0, 12);
                }

                setFont(screen.fontSets[3]);
                drawString(graphics, name, columnX + 0 - 45 + 50, (row - dataStart) * rowHeight + 50 + 10 - 23, Graphics.TOP | Graphics.LEFT);
                graphics.translate(-70, 0);
            }
            screen.buttons[5].update(angleOffset);
            screen.buttons[5].setX(screen.getWidth() >> 1);
            screen.buttons[5].setY(screen.getHeight() - 15);
            screen.buttons[5].setFrame(0);
            screen.buttons[5].paint(graphics);
            setFont(screen.fontSets[7]);
            drawString(graphics, getString(577), screen.getWidth() >> 1, screen.getHeight() - 45, Graphics.TOP | Graphics.HCENTER);
            drawString(graphics, getString(578), screen.getWidth() >> 1, screen.getHeight() - 30, Graphics.TOP | Graphics.HCENTER);
        } else if (this.finished3 && dataSlot == 0 && dialogChoice == 200) {
            screen.leftSoftKey = -1;
            screen.setSoftKeys(6);
            screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150, 0);
            screen.drawWrappedText(getString(534), screen.getWidth() >> 1, screen.getWidth() - 20, 2, (screen.getHeight() >> 1) + 22, Graphics.TOP | Graphics.HCENTER, 7);
        } else {
            screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150, 0);
            if (!this.finished2 && dialogChoice >= 0) {
                screen.stateTimer++;
                if (screen.stateTimer > 500)
                    dialogChoice = -1;
                screen.resetSoftKeys();
                widgets[3].update(angleOffset);
                widgets[3].setX(screen.getWidth() >> 1);
                widgets[3].setY(screen.getHeight() - 150);
                widgets[3].setFrame(0);
                widgets[3].paint(graphics);
                setFont(screen.fontSets[7]);
                drawString(graphics, getString(587), screen.getWidth() >> 1, screen.getHeight() - 80, Graphics.TOP | Graphics.HCENTER);
                drawString(graphics, (new StringBuffer()).append(loadingDots.substring(0, dotTick / 10)).toString(), (screen.getWidth() >> 1) + (stringWidth(getString(587)) >> 1), screen.getHeight() - 80, Graphics.TOP | Graphics.LEFT);
                dotTick++;
                if (dotTick > (loadingDots.length() - 1) * 10)
                    dotTick = 0;
            } else {
                drawn = true;
                screen.setSoftKeys(1);
                screen.drawWrappedText(getString(304), screen.getWidth() >> 1, screen.getWidth() - 20, 2, (screen.getHeight() >> 1) + 22, Graphics.TOP | Graphics.HCENTER, 7);
            }
        }
        screen.drawTitleBar(getString(36));
    }
}

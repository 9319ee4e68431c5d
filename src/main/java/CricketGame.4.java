import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements SoundTable, GameTables {

    public int[][] bowlingStats = new int[9][13];

    public int angleOffset = 0;

    int cameraY = 2;
    int bounceCount = 0;
    boolean forcedFinish = false;
    int activeSlot = -1;
    int holdTicks = 0;

    int playState = -1;

    boolean finished;

    public int pageCount;

    public int pageIndex;

    int targetDistance = 0;

    int angleIndex = 0;

    Sprite[] frames;

    ScreenView screen;

    int distance = 0;

    public static int cameraX = 0;
    public static int cameraY2 = 0;

    // Number of entries shown on the current page for the given entry type.
    public int lastRowSpan(int typeIdx) {
        int i = -1;
        int j = 8;
        if (typeIdx == 0) {
            j = screen.countA < 8 ? screen.countA : 8;
        } else if (typeIdx == 1) {
            j = screen.countB < 8 ? screen.countB : 8;
        } else if (typeIdx == -1) {
            j = screen.countD < 8 ? screen.countD : 8;
        } else if (typeIdx == 2) {
            j = screen.countC < 8 ? screen.countC : 8;
        } else if (typeIdx == 3) {
            j = 8;
        }
        if (typeIdx == 3) {
            if (pageIndex == screen.countA / 8 + (screen.countA % 8 == 0 ? 0 : 1) - 1) {
                i = screen.countA % j != 0 ? screen.countA % j : j;
            } else if (pageIndex == screen.countA / 8 + (screen.countA % 8 == 0 ? 0 : 1) + (screen.countD / 8 + (screen.countD % 8 == 0 ? 0 : 1)) - 1) {
                i = screen.countD % j != 0 ? screen.countD % j : j;
            } else if (pageIndex == screen.countA / 8 + (screen.countA % 8 == 0 ? 0 : 1) + (screen.countD / 8 + (screen.countD % 8 == 0 ? 0 : 1)) + (screen.countC / 8 + (screen.countC % 8 == 0 ? 0 : 1)) - 1) {
                i = screen.countC % j != 0 ? screen.countC % j : j;
            } else if (pageIndex == screen.countA / 8 + (screen.countA % 8 == 0 ? 0 : 1) + (screen.countD / 8 + (screen.countD % 8 == 0 ? 0 : 1)) + (screen.countC / 8 + (screen.countC % 8 == 0 ? 0 : 1)) + (screen.countB / 8 + (screen.countB % 8 == 0 ? 0 : 1)) - 1) {
                i = screen.countB % j != 0 ? screen.countB % j : j;
            } else {
                i = j;
            }
        } else if (pageIndex == pageCount - 1) {
            if (typeIdx == 0) {
                i = screen.countA % j != 0 ? screen.countA % j : j;
            } else if (typeIdx == 1) {
                i = screen.countB % j != 0 ? screen.countB % j : j;
            } else if (typeIdx == -1) {
                i = screen.countD % j != 0 ? screen.countD % j : j;
            } else if (typeIdx == 2) {
                i = screen.countC % j != 0 ? screen.countC % j : j;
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

    public void paintCells(Graphics g) {
        for (int i = 0; i < 9; i++) {
            switch (bowlingStats[i][7]) {
                case 0:
                    if (i == activeSlot) {
                        if (playState == 2 || playState == 3 || playState == 17
                                || playState == 4 || playState == 6) {
                            if (holdTicks > 0) {
                                holdTicks--;
                            }
                            if (holdTicks <= 1) {
                                setSlotFrame(bowlingStats[i][3], bowlingStats[i][0], i, angleIndex);
                            }
                        } else if (playState == 1 && distance == targetDistance) {
                            setSlotSprite(i, 2, anchorOffset(bowlingStats[i][3]) + 5);
                            setState(8);
                        }
                    }
                    break;
                case 1:
                    int j = offsetByAngleX(bounceCount, angleIndex);
                    int k = offsetByAngleY(bounceCount, angleIndex);
                    bowlingStats[i][1] = bowlingStats[i][10] + j;
                    bowlingStats[i][2] = bowlingStats[i][11] + k;
                    if (playState == 17) {
                        if (distance <= targetDistance) {
                            bowlingStats[i][0] = bowlingStats[i][6];
                            setSlotSprite(i, 4, anchorOffset(bowlingStats[i][3]) + 6);
                            setState(8);
                        }
                    } else if (distance == targetDistance && playState != 6 && playState != 4) {
                        bowlingStats[i][0] = bowlingStats[i][6];
                        setSlotSprite(i, 2, anchorOffset(bowlingStats[i][3]) + 5);
                        setState(8);
                    }
                    bounceCount += cameraY;
                    break;
                case 2:
                    if (frames[i].getPhase() == 6) {
                        setState(9);
                    }
                    if (frames[i].getElapsed() == 900) {
                        setSlotSprite(i, 3, anchorOffset(bowlingStats[i][3]) + 0);
                    }
                    break;
                case 4:
                    if (finished || forcedFinish) {
                        if (frames[i].getPhase() == 3) {
                            setSlotSprite(i, 2, anchorOffset(bowlingStats[i][3]) + 5);
                            frames[i].setAnimation(5);
                            setState(8);
                        }
                    } else if (frames[i].getElapsed() >= frames[i].getDuration()) {
                        setState(12);
                    }
                    break;
            }

            frames[i].setAngleOffset(angleOffset);
            frames[i].setX(bowlingStats[i][1] - cameraX);
            frames[i].setY(bowlingStats[i][2] - cameraY2);
            frames[i].setAngle(rotationFor(i, bowlingStats[i][0]));
            frames[i].paint(g);
        }
    }

    private int anchorOffset(int idx) {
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
}

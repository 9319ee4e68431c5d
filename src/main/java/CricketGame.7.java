public class CricketGame extends BaseCanvas implements SoundTable, GameTables {
    public int mode = -1;

    ScreenView screen;

    boolean active;

    public int counter;
    public int[][] batNames = new int[15][18];

    public int[][] altSlotValues = new int[15][18];
    public String[][] altSlotNames = new String[15][1];

    int lastCode = -1;
    int leagueRank = 0;
    int curDen = 0;
    int leagueWins = 0;
    int curId = 0;
    int leagueDraws = 0;
    int maxFixtures = 5;
    int chosenTarget;
    boolean fixtureDone;
    int curNum = 0;
    int[][][] fixtureScores;
    int[][][] fixtureWickets;
    int currentLevel = 0;
    int cursor = 0;
    boolean canRetry;
    int knockoutRound = 0;
    int cheatMatchId = 0;
    int[][][] knockoutScores;
    boolean completedAll;
    public byte batterSpriteIndex;
    public byte bowlerSpriteIndex;
    public byte byteSlotSeed;


    public int[] randomDistinct(int min, int max){
        int n = max - min + 1;
        int[] vals = new int[n];
        int done = 0;

        for(int i = 0; i < vals.length; i++) vals[i] = i;
        
        for(int i = 0; i < vals.length;i++) vals[i] = -1;
        
        while(done < n){
            boolean uniq = true;
            int next = randomInRange(min,max);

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

    public boolean hasEntry(int c){
        boolean val = false;
        for (int i = 0; i< 15;i++){
            if (c == batNames[i][0]){
                val = true; break;
            }
        }
        return val;
    }

    public int[] removeEntries(int[] arrc1, int max) {
    	int idx1 = 0;
        int[] arrc1t = new int[max];
        for (int i1 = 0; i1 < arrc1.length; i1++) {
            if (hasEntry(arrc1[i1])) continue;
            arrc1t[idx1] = arrc1[i1];
            idx1++;
        }
        return arrc1t;
    }

    public void loadTables(short[][] batTable, String[][] batNames){
        altSlotValues = null;
        altSlotNames = null;
        altSlotValues = new int[15][18];
        altSlotNames = new String[15][1];

        int g1s = 7;
        int g1n = 6;
        int g2n = 1;
         
        // Get first group

        int[] tmt = new int[g1s];

        int[] s1 = removeEntries(randomDistinct(bowlerSpriteIndex * 15, (bowlerSpriteIndex * 15) + g1s - 1),g1s);

        for (int s = 0; s < 5; s++){
            for (int m = 0; m < 18; m++){
                altSlotValues[s][m] = batTable[s1[s]][m];
            }

            for (int m = 0; m <= 0; m++){
                altSlotNames[s][0] = batNames[s1[s]][m+1];
            }
        }


        int[] tm1 = new int[1];

        s1 = removeEntries(randomDistinct((bowlerSpriteIndex * 15) + g1s, (bowlerSpriteIndex * 15) + g1s + g2n - 1),g2n);

        for (int s = 0; s <= 0; s++){
            for (int m = 0; m < 18; m++){
                altSlotValues[5][m] = batTable[s1[s]][m];
            }

            for (int m = 0; m <= 0; m++){
                altSlotNames[5][0] = batNames[s1[s]][m+1];
            }
        }

        int[] tm2 = new int[1];

        s1 = removeEntries(randomDistinct((bowlerSpriteIndex * 15) + g1s + g2n, (bowlerSpriteIndex * 15) + g1s + g2n + g2n - 1),g2n);

        for (int s = 0; s <= 0; s++){
            for (int m = 0; m < 18; m++){
                altSlotValues[6][m] = batTable[s1[s]][m];
            }

            for (int m = 0; m <= 0; m++){
                altSlotNames[6][0] = batNames[s1[s]][m+1];
            }
        }

        int[] cd = null;
        int[] cd2 = null;

        int[] tm3 = new int[g1n];

        s1 = removeEntries(randomDistinct((bowlerSpriteIndex * 15) + g1s + g2n + g2n, (bowlerSpriteIndex * 15) + g1s + g2n + g2n + g1n - 1),g1n);

        for (int s = 0; s < 4; s++){
            for (int m = 0; m < 18; m++){
                altSlotValues[s + 5 + g2n + g2n][m] = batTable[s1[s]][m];
            }

            for (int m = 0; m <= 0; m++){
                altSlotNames[s + 5 + g2n + g2n][0] = batNames[s1[s]][m+1];
            }
        }
    }

    
    public void setCounters(int n, int m, int cd, int idx){
        if (n == 0){
            curNum = m;
            curDen = cd;
            curId = idx;
            return;
        } else if (n== 1){
            leagueRank = m;
            leagueWins = cd;
            leagueDraws = idx;
            if (mode == 0)
            adjustStats();
    }
    }

    public void onGridChanged(int[][] board){
        return;
    }

    public void adjustStats(){
        final int n = (curNum * 6) / curDen * 100 + ((((curNum * 6) % curDen) * 100) / curDen);
        
        if (leagueWins == 0) leagueWins =1;
        final int ln = (leagueRank * 6) / leagueWins * 100 + ((((leagueRank * 6) % leagueWins) * 100) / leagueWins);

        final int adj = n - ln;
        final int adjo = ln - n;

        for (int i = 0; i < fixtureScores[currentLevel].length; i++){
            if (fixtureScores[currentLevel][i][0] == curId){
                fixtureScores[currentLevel][i][7] += adj;
            } else if (fixtureScores[currentLevel][i][0] == leagueDraws){
                fixtureScores[currentLevel][i][7] += adjo;
            }
        }
    }

    public void allocArrays(){
        fixtureScores = new int[4][][];
        maxFixtures = 5;

        for (byte b = 0; b < 4; b++){
                fixtureScores[b] = new int[SoundTable.shapeTable[b][1]][8];
        }

        fixtureWickets = new int[4][][]; 

        for (byte b = 0; b < 4; b++){
                fixtureWickets[b] = new int[shapeTable[b][0]][4];
        }

        lastCode = -1;

        final int sz = fixtureScores[currentLevel].length / SoundTable.shapeTable[currentLevel][2];

        knockoutScores = new int[SoundTable.shapeTable[currentLevel][2]][sz][4];

    }

     private void handleCommand(int command) {
        switch(command) {
            case 2:
                {
                    switch(computePercent(currentLevel)){
                        case 2:{
                                if (currentLevel == 2){
 
                                    if (buildNext(currentLevel) == 0){
                                        if (assignRandom(currentLevel) == 1){
                                            screen.changeScreen(82);
                                            lastCode = 82;
                                            persistState(1,100);
                                        }

                                        screen.refreshView(2);
                                        return;
                                    }

                                    chosenTarget = pickTarget(currentLevel-1,batterSpriteIndex);

                                    fixtureDone = true;

                                    persistState(1,100);

                                    screen.changeScreen(75);                                        
                                    screen.refreshView(2);
                                    return;
                                }
                                screen.changeScreen(78);
                                lastCode = 78;
                                screen.refreshView(2);
                                return;
                           }
                        case 3:{

                                chosenTarget = pickTarget(currentLevel,batterSpriteIndex);
                                fixtureDone=true;
                                screen.changeScreen(75);
                                persistState(1,100);
                                screen.refreshView(2);
                                return;
                                }
                    }
                    screen.refreshView(2);
                    return;
                }
           case 1:
             screen.changeScreen(78);
             lastCode = 78;
             screen.refreshView(2);
             return;
           default:
            return;
        }
     }

    public int persistState(int op, int slot){
        if (op == 0){
            recordBuffer = loadRecord(slot);
            recordPos = 0;

            if (recordBuffer != null) {
                fixtureDone = readBoolean();

                if (!fixtureDone){
                    currentLevel = readInt();
                
                    knockoutRound = readInt();
                    
                    cursor = readInt();
                    lastCode = readInt();
                    byteSlotSeed = readByte();

                    for (int i = 0; i < 4;i++){
                        for (int j = 0; j < fixtureScores[i].length;j++){
                            for (int k = 0; k < fixtureScores[i][j].length;k++){
                                fixtureScores[i][j][k] = readInt();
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
                        lastCode = 78;
                        persistState(1,100);
                        return 0;
                    }

                     if (lastCode == 78 && canRetry){

                         if (hasPending(currentLevel) == 2){
                            if (buildNext(currentLevel) == 0){
                                if (assignRandom(currentLevel) == 1){
                                    screen.changeScreen(77);
                                }
                            } else {
                                chosenTarget = pickTarget(currentLevel-1,batterSpriteIndex);

                                fixtureDone = true;

                                screen.changeScreen(75);
                            }
                         }

                         lastCode = -1;
                         fixtureDone = false;
                         persistState(1,100);
                        return 0;
                     } 

                     if (lastCode == 82) screen.changeScreen(82);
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
            writeInt(lastCode);
            writeByte(byteSlotSeed);

            for (int i = 0; i < 4;i++){
                for (int j = 0; j < fixtureScores[i].length;j++){
                    for (int k = 0; k < fixtureScores[i][j].length;k++){
                        writeInt(fixtureScores[i][j][k]);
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
        maxFixtures = 5;
        active = false;

        for (int i = 0; i <= currentLevel; i++){
            for (int j = 0; j < fixtureScores[i].length; j++){
                fixtureScores[i][j][0] = j;
                fixtureScores[i][j][1] = 0;
                fixtureScores[i][j][2] = 0;
                fixtureScores[i][j][3] = 0;
                fixtureScores[i][j][7] = 0;
                fixtureScores[i][j][6] = 0;
            }

        }

        for (int i = 0; i <= currentLevel; i++){
            for (int j = 0; j < fixtureWickets[i].length; j++){
                fixtureWickets[i][j][0] = SoundTable.pairTable[currentLevel][j][0];
                fixtureWickets[i][j][1] = SoundTable.pairTable[currentLevel][j][1];
                fixtureWickets[i][j][2] = -1;
                fixtureWickets[i][j][3] = 3;
            }

        }
    }

    public void recordResult(int n, int level){
        if (n == 2)
            fixtureWickets[level][cursor][3] = 2;
        else
            fixtureWickets[level][cursor][3] = 0;
        

        if (n == 0 || n == 2){
            fixtureWickets[level][cursor][2] = byteSlotSeed;
        } else {

            if (fixtureWickets[level][cursor][0] == byteSlotSeed) {
                    fixtureWickets[level][cursor][2] = fixtureWickets[level][cursor][1];
                } else {
                    fixtureWickets[level][cursor][2] = fixtureWickets[level][cursor][0];
                }

        }

        
        tallyMatch(cursor);
        return;
    }
    
    public int assignRandom(int level){
        int iz = 0;
        for (int i = 0; i < fixtureWickets[level].length;i++){
            if (fixtureWickets[level][i][0] == byteSlotSeed 
                || fixtureWickets[level][i][1] == byteSlotSeed) {
                    if (level == 0){
                        iz++;
                    }

                    if (level > 0 || (level == 0 && iz > cheatMatchId)){
                    if (fixtureWickets[level][i][3] != 3) continue;
                    cursor = i;
                    return 1;
                }
            }
                            
            // any other pending match gets a random result
            if (fixtureWickets[level][i][3] == 3){
                fixtureWickets[level][i][3] = 0;

                int si1 = randomInRange(20,55);
                int si2 = randomInRange(20,30);
                int si3 = randomInRange(0,1);
                int si4 = 0;
                int si5 = 0;
                int si1a;
                int si2a;

                if (si3 == 0){
                    si1a = si1 + randomInRange(1,6);
                    si2a = si2 - randomInRange(0,6);

                } else {
                    si1a = si1 - randomInRange(1,10);
                    si2a = si2 + randomInRange(0,30-si2);
                }

                if (si1 > si1a){
                    fixtureWickets[level][i][2] = fixtureWickets[level][i][0];
                } else {
                    fixtureWickets[level][i][2] = fixtureWickets[level][i][1];
                }


                setCounters(0,si1,si2,fixtureWickets[level][i][0]);
                setCounters(1,si1a,si2a,fixtureWickets[level][i][1]);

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

    public void tallyMatch (int c){
        final int b1 = currentLevel;
        final int b2 = fixtureWickets[b1][c][0];
        final int b3 = fixtureWickets[b1][c][1];
        final int b4 = fixtureWickets[b1][c][2];
        final int b5 = fixtureWickets[b1][c][3];

        int g1 = indexOfLevel(b2,b1);
        int g2 = indexOfLevel(b3,b1);

        if (g1 != -1 && g2 != -1) {

        fixtureScores[b1][g1][1] += 1;
        fixtureScores[b1][g2][1] += 1;

        if (b5 == 2){
            fixtureScores[b1][g1][4] += 1;
            fixtureScores[b1][g2][4] += 1;
            fixtureScores[b1][g1][5] +=  1;
            fixtureScores[b1][g2][5] +=  1;
        } else {
                if (b4 == b2){
            fixtureScores[b1][g1][2] += 1;
            fixtureScores[b1][g2][3] += 1;
            fixtureScores[b1][g1][5] +=  2;

        } else {
            fixtureScores[b1][g2][2] += 1;
            fixtureScores[b1][g1][3] += 1;
            fixtureScores[b1][g2][5] +=  2;
        }
    }
        }

    sortRanking(b1);
    }

    public int computePercent(int outerK){

    for (int r = 0; r < fixtureWickets[outerK].length; r++){

    }


        for (int i = 0; i < fixtureScores[outerK].length; i++){
            final int score = (int) ((1.0 * fixtureScores[outerK][i][2] / fixtureScores[outerK][i][1]) * 100);
            fixtureScores[outerK][i][6] = score;

        }

                
       sortRanking(outerK);

         if (outerK == 3) return 3;
         return 2;
    }

    public int indexOfLevel(int batterID, int outerK){
        int idx = -1;

        for (int i = 0; i < fixtureScores[outerK].length;i++){
            if (batterID == fixtureScores[outerK][i][0]){
                idx = i;
                break;
            }
        }

        return idx;
    }

    public int buildNext(int previous){
        if (previous > 0)
            return buildFromPrevious(previous);
        return buildFresh(previous);
        }

    public int buildFromPrevious(int previous){
        if (previous == 1){
            
            int oldTopIndex = -1;
            int newTopIndex = -1;
            final int newK = previous + 1;
            final int kCount = SoundTable.shapeTable[newK][1];
            boolean shift = true;
            int pos = 0;

                for (int j = 0; j < fixtureWickets[previous].length;j++){
                    oldTopIndex = -1;
                        newTopIndex = -1;

                    if (fixtureWickets[previous][j][1] == fixtureWickets[previous][j][2]){
                                oldTopIndex = indexOfLevel(fixtureWickets[previous][j][1],previous);
                            if (pos < 2) newTopIndex = indexOfLevel(fixtureWickets[previous][j][0],previous);
                            } else {
                                oldTopIndex = indexOfLevel(fixtureWickets[previous][j][0],previous);
                                if (pos < 2) newTopIndex = indexOfLevel(fixtureWickets[previous][j][1],previous);
                            }

                        if (oldTopIndex != -1){
                        if (pos == 0){

                                fixtureScores[newK][pos][0] = fixtureScores[previous][oldTopIndex][0];
                                fixtureScores[newK][pos][1] = fixtureScores[previous][oldTopIndex][1];
                                fixtureScores[newK][pos][2] = fixtureScores[previous][oldTopIndex][2];
                                fixtureScores[newK][pos][3] = fixtureScores[previous][oldTopIndex][3];
                                fixtureScores[newK][pos][7] = fixtureScores[previous][oldTopIndex][7];
                                fixtureScores[newK][pos][6] = fixtureScores[previous][oldTopIndex][6];
                                fixtureScores[newK][pos][4] = fixtureScores[previous][oldTopIndex][4];
                                fixtureScores[newK][pos][5] = fixtureScores[previous][oldTopIndex][5];
                        
                    } else {
                                copyRow(previous,oldTopIndex,pos);
                            }
                    }

                if (newTopIndex != -1) copyRow(previous,newTopIndex,pos+1);
                
                pos += 2;
                                
            }

            initFirstSlot(newK);

            currentLevel++;
            
        } else if (previous == 2) {
            final int newK = previous + 1;

                for (int k = 0; k < 2; k++){
                    if (k == 0){
                       copyRow(previous,0,0);

                    } else {
                        int oldTopIndex = 0;
                    if (fixtureWickets[previous][0][2] == fixtureWickets[previous][0][0]){
                        oldTopIndex = indexOfLevel(fixtureWickets[previous][0][0],previous);
                    } else {
                        oldTopIndex = indexOfLevel(fixtureWickets[previous][0][1],previous);
                    }

                    copyRow(previous,oldTopIndex,1);

                }
            }

            initFirstSlot(newK);

            currentLevel++;
        }

        boolean processed = false;

        for (int i = 0; i < fixtureScores[currentLevel].length; i++){
            if (fixtureScores[currentLevel][i][0] == byteSlotSeed){
                processed = true;
                break;
            }
        }

        if (processed) return 0;
        return 1;
    }

    public void copyRow(int previous,int oldTopIndex,int pos){

        final int newK = previous + 1;

                fixtureScores[newK][pos][0] = fixtureScores[previous][oldTopIndex][0];
                fixtureScores[newK][pos][1] = 0;
                fixtureScores[newK][pos][2] = 0;
                fixtureScores[newK][pos][3] = 0;
                fixtureScores[newK][pos][7] = 0;
                fixtureScores[newK][pos][6] = 0;
                fixtureScores[newK][pos][4] = 0;
                fixtureScores[newK][pos][5] = 0;
            }

            public void initFirstSlot(int newK){
                fixtureWickets[newK][0][0] = fixtureScores[newK][SoundTable.pairTable[newK][0][0]][0];
                fixtureWickets[newK][0][1] = fixtureScores[newK][SoundTable.pairTable[newK][0][1]][0];
                fixtureWickets[newK][0][2] = -1;
                fixtureWickets[newK][0][3] = 3;
            }



    public void swapRanking(int i, int i2,int l2, int l3) {
        int n = knockoutScores[l2][i2][l3];
        knockoutScores[l2][i2][l3] = knockoutScores[l2][i][l3];
        knockoutScores[l2][i][l3] = n;
    }

    public void sortRanking(int outerK){
        final int sz = fixtureScores[outerK].length / SoundTable.shapeTable[outerK][2];

        knockoutScores = new int[SoundTable.shapeTable[outerK][2]][sz][4];

        int rx = 0;
        int ck = 0;

            for (int f = 0; f < fixtureScores[outerK].length; f++){
                rx = f / sz;
                ck = f % sz;   
                knockoutScores[rx][ck][0] = f;
                knockoutScores[rx][ck][1] = fixtureScores[outerK][f][7];
                knockoutScores[rx][ck][3] = fixtureScores[outerK][f][5];
                knockoutScores[rx][ck][2] = 0;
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

    public int buildFresh(int current){

            boolean processed = false;
            int topIndex = -1;
            final int newK = current + 1;
                final int kCount = SoundTable.shapeTable[newK][1];
                boolean  shift = false;
                int pos = 0;
                boolean oneUsed = true;
                int ix = 0;
                int kos = SoundTable.shapeTable[current][2];
                int gs = kCount / kos;


            // move the best-ranked entries of each group into the next level
            for (int k = 0; k < kCount; k += gs){
                topIndex = -1;

                for (int kk = 0; kk < gs; kk++){
                topIndex = -1;
                for (int r = 0; r < knockoutScores[ix].length; r++){
                    topIndex = knockoutScores[ix][r][0];

                    if (knockoutScores[ix][r][2] == 1) {
                        topIndex = -1;
                        continue;
                    }
                    if (fixtureScores[current][topIndex][3] == fixtureScores[current][topIndex][1] && oneUsed){
                        knockoutScores[ix][r][2] = 2;
                    } else {
                         knockoutScores[ix][r][2] = 1;
                        break;
                    }
                }

                if (topIndex != -1){
                fixtureScores[newK][k + kk][0] = fixtureScores[current][topIndex][0];

                    for (int z = 1; z <= 7; z++){
                        fixtureScores[newK][k + kk][z] = 0;
                    }
                }

                oneUsed = false;

                for (int r = 0; r < knockoutScores[ix].length; r++){
                    if (knockoutScores[ix][r][2] == 0) {oneUsed=true;break;}
                }

                }

                ix++;
            }

            final int[][] curMatch = new int[2][];
            final int[][] pp = SoundTable.pairTable[newK];
            final int pc = SoundTable.shapeTable[newK][0];

            for (int p = 0; p < pc; p++){
                fixtureWickets[newK][p][0] = fixtureScores[newK][pp[p][0]][0];
                fixtureWickets[newK][p][1] = fixtureScores[newK][pp[p][1]][0];
                fixtureWickets[newK][p][2] = -1;
                fixtureWickets[newK][p][3] = 3;
            }

            currentLevel++;
            cursor = 0;

                for (int i = 0; i < fixtureScores[currentLevel].length; i++){
            if (fixtureScores[currentLevel][i][0] == byteSlotSeed){
                processed = true;
                break;
            }
        }

         if (processed) return 0;
         return 1;
    }

    public int pickTarget(int level, int fIndex){
        int targ;

        if (level == 3){
            if (fixtureWickets[level].length < 2){
                if (fixtureWickets[level][0][3] == 2) return 100;
                return fixtureWickets[level][0][2];
            }

            int b = 0;
            int offset1 = 0;
            int offset2 = 0;

            for (int r = 0; r < fixtureScores[level].length; r++){
                if (fixtureScores[level][r][2] > offset1){
                    offset1 = fixtureScores[level][r][2];
                    offset2 = fixtureScores[level][r][7];
                    b = fixtureScores[level][r][0];
                } else if (fixtureScores[level][r][7] > offset2){
                    offset1 = fixtureScores[level][r][2];
                    offset2 = fixtureScores[level][r][7];
                    b = fixtureScores[level][r][0];
                }
            }

            return b;

        } else {
            targ = -1;
        
        while(targ == -1 || fixtureScores[level][targ][0] == fIndex){
            targ = randomInRange(0,fixtureScores[level+1].length-1);

        }

        return fixtureScores[level][targ][0];
        }

        
    }


    public boolean checkAllUnlocked(){
        boolean allunlocked = true;

        if (!completedAll){      
            for (int i = 0; i < 15; i++){
                if (batNames[i][0] == 1000) allunlocked = false;
            }  

            if (allunlocked) {
                completedAll = true;
            }
        }

        return allunlocked;
    }

}

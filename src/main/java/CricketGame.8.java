import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Game screen that paints the squad lists, item tables, result view and scoreboard.
public class CricketGame extends BaseCanvas implements SoundTable, GameTables {
	// Screen mode that selects titles and row highlights.
	public int mode = -1;

	FrameSet fieldSprite;

	FrameSet frameSprite;

	ScreenView screen;

	public int angleOffset = 0;

	int bonusPoints;

	boolean active;

	String name;

	String commentary;

	int bestScore = -1;

	int maxOvers;

	int currentOvers;

	String errorText = "";

	Image avatarImage;

	/** Squad rows: 0 player id, 1 and 2 bar values, 17 slot state; rows 11-14 are substitutes. */
	public int[][] batNames = new int[15][18];

	// Display names for the rows of batNames.
	public String[][] slotNames = new String[15][1];

	public int[][] altSlotValues = new int[15][18];

	public String[][] altSlotNames = new String[15][1];

	// Gap added to the sprite height to get a list row height.
	public int difficulty = 2;

	public int groupKind;

	public int cursorMode;

	public int pageIndex;

	public int footerY;

	public int scroll;

	public byte blinkTick;

	boolean hasList;

	int cursor2;

	int[][] savedSlots = new int[4][2];

	int listCount;

	public byte batterSpriteIndex;

	public byte bowlerSpriteIndex;

	public byte byteSlotSeed;

	// Drawing context reused by the paint routines.
	public Graphics graphics;

	// Item stat rows: columns 1-3 hold stat values, 17 selects which one is shown.
	public short[][] itemStats;

	// Player table; column 1 holds the display name.
	public String[][] playerNames;

	public int coins;

	public int leftValue;

	public Image backdropImage;

	ImageDownloader resources;

	String dataText;

	int dataEnd;

	/**
	 * Paints the alternate squad list with two stat bars per row.
	 */
	public void drawLeftPanel() {
		int intX = 15, intY = 25, intDrawY = 11, intStartUIAH = 16, intInningsStartY = 157, trBY = 30, jTr = 16;
		screen.drawBackground();
		screen.drawFooterText(getText(139));
		if (mode==0)
			screen.drawTitleBar(getText(93 + bowlerSpriteIndex));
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
		for (int i = 0; i <11; i++){
			int intFrame = 5;
			if (altSlotValues[i][17]==1)
				intFrame = 8;
			if (altSlotValues[i][17]==-1)
				intFrame = 7;
			if (altSlotValues[i][17]==2)
				intFrame = 6;
			fieldSprite.paint(graphics, intFrame, intX, intY + (i - scroll) * intStartUIAH, 0);
			selectFont(screen.fontSets[3]);
			drawText(graphics, altSlotNames[i][0] + "", intX + 15, intY + (intStartUIAH * (i - scroll)) + 1, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(96,145,20);
			graphics.fillRect(intInningsStartY, trBY + (i - scroll) * intStartUIAH,altSlotValues[i][1]*21/100, 4);
			graphics.fillRect(intInningsStartY + 32, trBY + (i - scroll) * intStartUIAH,altSlotValues[i][2]*21/100, 4);
		}
		graphics.translate(-40, -10);
	}

	/**
	 * Paints the current squad list with two stat bars per row.
	 */
	public void drawRightPanel() {
		int intX = 15, intY = 25, intDrawY = 11, intStartUIAH = 16, intInningsStartY = 157, trBY = 30, jTr = 16;
		screen.drawBackground();
		screen.drawFooterText(" "+getText(220));
		if (mode==0 || mode==3)
			screen.drawTitleBar(getText(93 + batterSpriteIndex));
		if (mode==1){
			if (dataText!=null && !dataText.equals("")){
				if (dataText.length()>8)
					screen.drawTitleBar(dataText.toUpperCase().substring(0, 8) + getText(238));
				else
					screen.drawTitleBar(dataText.toUpperCase() + getText(238));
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
		for (int i = 0; i <11; i++){
			int intFrame = 5;
			if (batNames[i][17]==1)
				intFrame = 8;
			if (batNames[i][17]==-1)
				intFrame = 7;
			if (batNames[i][17]==2)
				intFrame = 6;
			if (mode==3 && i==screen.selectedRow)
				intFrame = intFrame + 4;
			fieldSprite.paint(graphics, intFrame, intX, intY + (i - scroll) * intStartUIAH, 0);
			selectFont(screen.fontSets[3]);
			drawText(graphics, slotNames[i][0] + "", intX + 15, intY + (intStartUIAH * (i - scroll)) + 1, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(89,148,1);
			graphics.fillRect(intInningsStartY,trBY + (i - scroll) * intStartUIAH, batNames[i][1]*21/100, 4);
			graphics.fillRect(intInningsStartY + 32,trBY + (i - scroll) * intStartUIAH, batNames[i][2]*21/100, 4);
		}
		graphics.translate(-40, -10);
	}

	/**
	 * Paints the current team and substitutes with selected-row highlight.
	 */
	public void drawItemList() {
		int spriteIndex, startX11 = 44,  startX22=166, startY2=45, rowSize2=11;
		int i;
		screen.drawBackground();
		frameSprite.paint(graphics, 36, 0, 0,0);
		if (dataText!=null && !dataText.equals("")){
			if (dataText.length()>8)
				screen.drawTitleBar(dataText.toUpperCase().substring(0,8) + getText(238));
			else
				screen.drawTitleBar(dataText.toUpperCase() + getText(238));
		}
		else{
			String nameT=screen.playerName.toUpperCase();
			if (nameT.length()>8)
				nameT = screen.playerName.toUpperCase().substring(0, 8);
			screen.drawTitleBar(nameT + getText(238));
		}
		int scrollStartX = 45, SCROLL_ENDX = 156;
		int rowHeight=frameSprite.getFrame(25).getHeight(0) + difficulty;
		graphics.setColor(12853253);
		graphics.drawLine(SCROLL_ENDX, scrollStartX - 2, SCROLL_ENDX, screen.getHeight() - 58);
		graphics.setClip(0, scrollStartX, 155 - 1, rowHeight * 11);
		for (i = 0; i < rowSize2; i++) {
			spriteIndex=25;
			if (batNames[i][0]==1000){
			}
			else{
				if (batNames[i][17]==0)
					spriteIndex = 2;
				else if (batNames[i][17]==1)
					spriteIndex = 5;
				else if (batNames[i][17]==-1)
					spriteIndex = 3;
				else if (batNames[i][17]==2)
					spriteIndex = 4;
			}
			selectFont(screen.fontSets[5]);
			frameSprite.paint(graphics, spriteIndex, startX11, startY2 + rowHeight * (i - scroll), 0);
			drawText(graphics, slotNames[i][0] + "", startX11+2, startY2 + rowHeight * (i - scroll) + 2, Graphics.TOP | Graphics.LEFT);
			if (hasList)
				frameSprite.paint(graphics, 6, startX11, startY2 + (rowHeight) * (screen.selectedRow - scroll), 0);
		}
		graphics.setClip(0, 0, screen.getWidth(), screen.getHeight());
		startY2 =startY2+ (rowHeight) * 9 + 10;
		if (hasList){
			screen.buttons[0].setState(angleOffset);
			screen.buttons[0].setX(81);
			screen.buttons[0].setY( startY2);
			screen.buttons[0].setAnchor(0);
			screen.buttons[0].paint(graphics);
		}
		int startX2 = startX22;
		startY2 = 45;
		rowSize2=4;
		if (hasList)
			rowSize2=listCount;
		if (rowSize2!=0){
			for (i = 11; i < 11 + rowSize2; i++) {
				spriteIndex=25;
				if (batNames[i][0]==1000){
				}
				else{
					if (batNames[i][0]==1000){
					}
					else{
						if (batNames[i][17]==0)
							spriteIndex = 2;
						else if (batNames[i][17]==1)
							spriteIndex = 5;
						else if (batNames[i][17]==-1)
							spriteIndex = 3;
						else if (batNames[i][17]==2)
							spriteIndex = 4;
					}
					selectFont(screen.fontSets[5]);
					if (hasList && i==cursor2 + 11){
						spriteIndex=26;
						selectFont(screen.fontSets[6]);
						frameSprite.paint(graphics, 42, startX2, startY2 + (rowHeight) * (i - 11), 0);
					}
					frameSprite.paint(graphics, spriteIndex,startX2, startY2 + (rowHeight) * (i - 11), 0);
					if (hasList && cursorMode==1 && i==cursor2 + 11)
						frameSprite.paint(graphics, 42, startX2, startY2 + (rowHeight) * (i - 11), 0);
					drawText(graphics, playerNames[batNames[i][0]][1] + "", startX2 + 12, startY2 + (rowHeight) * (i - 11) + 2, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
		else{
			frameSprite.paint(graphics,2, startX2, startY2, 0);
			selectFont(screen.fontSets[5]);
			drawText(graphics, getText(254) + "", startX2 + 2, startY2 + 2, Graphics.TOP | Graphics.LEFT);
		}
		if (!hasList){
			blinkTick++;
			if (blinkTick > 100)
				blinkTick=0;
			if ((blinkTick >> 2) % 2 == 0) {
				if (screen.fromLogin)
					drawText(graphics, getText(259) + "", screen.getWidth() >> 1, screen.getHeight() - 15, Graphics.TOP | Graphics.HCENTER);
				else
					drawText(graphics, getText(219) + "", screen.getWidth() >> 1, screen.getHeight() - 15, Graphics.TOP | Graphics.HCENTER);
			}
		}
		else{
			if (!screen.fromLogin)
				drawText(graphics, getText(644), screen.getWidth() >> 1, screen.getHeight() - 15, Graphics.TOP | Graphics.HCENTER);			
		}
		graphics.setClip(0, 0, screen.getWidth(), screen.getHeight());
	}

	/**
	 * Reorders the four substitute slots so those in the given state come first
	 * and the rest move to the end; listCount becomes the number kept in front.
	 */
	public void compactSlots(int index){
		int swapIndex=0;
		for (int i = 0; i < 4; i++){
			savedSlots[i][0]=batNames[i + 11][0]; 
			savedSlots[i][1]=batNames[i + 11][17];
		}                        
		for (int j = 0; j < 4; j++) {
			if (savedSlots[j][1]!=index){
				batNames[14 - swapIndex][0] =savedSlots[j][0];
				batNames[14 - swapIndex][17] =savedSlots[j][1];
				slotNames[14 - swapIndex][0] =playerNames[savedSlots[j][0]][1];
				swapIndex++;
			}
			else{
				batNames[11 + j - swapIndex][0] =savedSlots[j][0];
				batNames[11 + j - swapIndex][17] =savedSlots[j][1];
				slotNames[11 + j - swapIndex][0] =playerNames[savedSlots[j][0]][1];
			}
		}       
		listCount=savedSlots.length - swapIndex;
	}

	/**
	 * Paints the squad list beside the paged item table of the current group.
	 */
	public void drawTabbedList() {
		screen.drawBackground();
		int intX = 40;
		int spriteIndex;
		byte spriteIndex2 = 0;
		frameSprite.paint(graphics, spriteIndex2, intX, 0,0);
		if (!screen.fromLogin)
			screen.drawTitleBar(getText(196));
		else
			screen.drawTitleBar(getText(256));
		frameSprite.paint(graphics, 1, intX + 112, 33 + 1, 0);
		selectFont(screen.fontSets[5]);
		if (groupKind != 3) {
			String strStage = getText(198 + groupKind +1) ;

			drawText(graphics,  strStage + "", intX + 112 +2, 37, Graphics.TOP | Graphics.LEFT);

		} else {
			// The combined group picks its label from the page's position among the group page counts.
			String strStage = getText(198);
			if (pageIndex < (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0)))
				strStage =  getText(199);
			else if (pageIndex >= (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0))
					&& (pageIndex < (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0)) +  (screen.countD / 8 + ((screen.countD % 8 != 0) ? 1 : 0))))
				strStage =  getText(198);
			else if (pageIndex >= (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0)) + (screen.countD / 8 + ((screen.countD % 8 != 0) ? 1 : 0))
					&& (pageIndex <  (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0)) +  (screen.countD / 8 + ((screen.countD % 8 != 0) ? 1 : 0)) + (screen.countC / 8 + ((screen.countC % 8 != 0) ? 1 : 0))))
				strStage =  getText(201);
			else if (pageIndex >= (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0)) + (screen.countD / 8 + ((screen.countD % 8 != 0) ? 1 : 0)) + (screen.countC / 8 + ((screen.countC % 8 != 0) ? 1 : 0)))
				strStage =  getText(200);
			drawText(graphics,  strStage + "", 153 + 1, 37, Graphics.TOP | Graphics.LEFT);
		}
		// list 1
		final int SCROLL_START_Y = 36 + 15, startY2 = 51, rowSize = 9;
		final int SCROLL_ENDX = intX + 104;
		int rowHeight=frameSprite.getFrame(25).getHeight(0) + difficulty;
		graphics.setColor(12853253);
		graphics.drawLine(SCROLL_ENDX, 43, SCROLL_ENDX, screen.getHeight() - 34 - 24);
		graphics.setClip(intX, SCROLL_START_Y, 143, rowHeight * rowSize);
		for (int i = 0; i < 15; i++) {
			spriteIndex=25;
			if (batNames[i][0]==1000){
			}
			else{
				if (batNames[i][17]==0)
					spriteIndex = 2;
				else if (batNames[i][17]==1)
					spriteIndex = 5;
				else if (batNames[i][17]==-1)
					spriteIndex = 3;
				else if (batNames[i][17]==2)
					spriteIndex = 4;
			}
			selectFont(screen.fontSets[5]);
			if (i==screen.selectedRow){
				selectFont(screen.fontSets[6]);
			}
			frameSprite.paint(graphics, spriteIndex, intX + 2, startY2 + rowHeight * (i - scroll), 0);
			drawText(graphics, slotNames[i][0] + "",intX + 2+2, startY2 + rowHeight * (i - scroll) + 2, Graphics.TOP | Graphics.LEFT);
			frameSprite.paint(graphics, 6, intX + 2, startY2 + (rowHeight) * (screen.selectedRow - scroll), 0);
		}
		graphics.setClip(0, 0, 320, 240);
		final int SCROLL_EIDTY = startY2 + (rowHeight) * rowSize + 2;
		screen.buttons[0].setState(angleOffset);
		screen.buttons[0].setX(85);
		screen.buttons[0].setY(SCROLL_EIDTY);
		screen.buttons[0].setAnchor(0);
		screen.buttons[0].paint(graphics);
		if (!screen.fromLogin)
			screen.drawTitleBar(getText(196));
		else
			screen.drawTitleBar(getText(256));
		// second list
		final int startX2 = intX + 106;
		final int startY22 = 66;
		footerY = startY22 + (rowHeight) * (8) + 2;
		screen.buttons[1].setState(angleOffset);
		screen.buttons[1].setX(177);
		screen.buttons[1].setY(footerY);
		screen.buttons[1].setAnchor(0);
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
				if (pageIndex < (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0))) 
					intSpriteIndex2= 7; 
				else if (pageIndex >= (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0))
						&& (pageIndex < (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0)) + (screen.countD / 8 + ((screen.countD % 8 != 0) ? 1 : 0))))
					intSpriteIndex2= 9;
				else if (pageIndex >= (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0)) + (screen.countD / 8 + ((screen.countD % 8 != 0) ? 1 : 0))
						&& (pageIndex < (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0)) +  (screen.countD / 8 + ((screen.countD % 8 != 0) ? 1 : 0)) + (screen.countC / 8 + ((screen.countC % 8 != 0) ? 1 : 0))))
					intSpriteIndex2= 11;
				else if (pageIndex >= (screen.countA / 8 + ((screen.countA % 8 != 0) ? 1 : 0)) + (screen.countD / 8 + ((screen.countD % 8 != 0) ? 1 : 0)) + (screen.countC / 8 + ((screen.countC % 8 != 0) ? 1 : 0)))
					intSpriteIndex2= 13;
			}
			frameSprite.paint(graphics, intSpriteIndex2, intX + 106, startY22 + (rowHeight) * i, 0);
		}
		if (cursorMode==1){
			frameSprite.paint(graphics, 15, startX2, startY22 + (rowHeight) * (screen.pageOffset), 0);
			frameSprite.paint(graphics, 41, startX2, startY22 + (rowHeight) * (screen.pageOffset), 0);
		}   
		int table;
		String[][] table1;
		table=screen.countA;
		if (groupKind==1)
			table=screen.countB;
		else if (groupKind==-1)
			table=screen.countD;
		else if (groupKind==2)
			table=screen.countC;
		else if(groupKind==3)
			table=screen.totalRows;
		int index;
		for (index=pageIndex*8; index < table; index++) {
			selectFont(screen.fontSets[5]);
			if (index <=  pageIndex * 8 + 8 - 1) {
				table1 = getItemTable(groupKind);
				if (table1[index][1]!=null)
					drawText(graphics, table1[index][1] + "",startX2 + 7,startY22 + (rowHeight) * (index - pageIndex * 8) + 2, Graphics.TOP | Graphics.LEFT);
				if (table1[index][0]!=null){
					int result=itemStats[Integer.parseInt(table1[index][0])][1]*46/100;
					if (itemStats[Integer.parseInt(table1[index][0])][17]==1)
						result=itemStats[Integer.parseInt(table1[index][0])][2]*46/100;
					else if (itemStats[Integer.parseInt(table1[index][0])][17]==3)
						result=((itemStats[Integer.parseInt(table1[index][0])][1]+itemStats[Integer.parseInt(table1[index][0])][2]+itemStats[Integer.parseInt(table1[index][0])][3]) / 3)*46/100;
					graphics.setColor(52377);
					graphics.fillRect(230, 68 + (rowHeight) * (index - pageIndex * 8), result, 9);
				}
			}
		}
		if (checkAllUnlocked()){
			selectFont(screen.fontSets[6]);
			blinkTick++;
			if (blinkTick > 100)
				blinkTick=0;
			if ((blinkTick >> 2) % 2 == 0) { 
				drawText(graphics, getText(217) + "", screen.getWidth() >> 1, screen.getHeight() - 15, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	/**
	 * Returns the table used by the given item group.
	 */
	public String[][] getItemTable(int i){
		String[][] table1 = null;
		if (i==0){
			table1 = screen.rosterA;
		}
		if (i==1){
			table1 = screen.rosterB;
		}
		if (i==2){
			table1 = screen.rosterD;
		}
		if (i==-1){
			table1 = screen.rosterC;
		}
		if (i==3){
			table1 = screen.pagedRoster;
		}
		return table1;
	}

	/**
	 * Paints the result screen with team logo, title and continue button.
	 */
	public void drawResult() {
		String strFrameTitle;
		screen.drawBackground();
		screen.teamLogos.paint(graphics, byteSlotSeed, screen.getWidth() >> 1, 70, 0);
		fieldSprite.paint(graphics,46, screen.getWidth() >> 1, 138, 0);
		screen.drawTitleBar(getText(136) + "");
		screen.drawFooterText(getText(520) + "");
		strFrameTitle = getText(178 + byteSlotSeed) + "";
		drawText(graphics, strFrameTitle, screen.getWidth() >> 1, 149, Graphics.TOP | Graphics.HCENTER);
		screen.buttons[4].setState(angleOffset);
		screen.buttons[4].setX(0);
		screen.buttons[4].setY(90);
		screen.buttons[4].setAnchor(0);
		screen.buttons[4].paint(graphics);
	}

	/**
	 * Paints the side view with the shared graphics context.
	 */
	public void paintBody() {
		paintSide(graphics);
	}

	/**
	 * A ScoreBoard To Display Both Computer And Opponent Scores
	 */
	public void drawScoreboard(){
		screen.drawBackground();
		fieldSprite.paint(graphics, 34, 0, 0, 0);
		if (backdropImage != null)
			graphics.drawImage(backdropImage, 66, 31, Graphics.TOP | Graphics.LEFT);
		else
			graphics.drawImage(resources.defaultImage, 66 , 31, Graphics.TOP | Graphics.LEFT);
		if (avatarImage != null)
			graphics.drawImage(avatarImage, 197 , 31, Graphics.TOP | Graphics.LEFT);
		else
			graphics.drawImage(resources.defaultImage, 197 , 31, Graphics.TOP | Graphics.LEFT);
		String t2=errorText;
		if (t2.length()>10)
			t2=t2.substring(0,10);
		String t3=dataText;
		if (t3.length()>10)
			t3=t3.substring(0,10);
		selectFont(screen.fontSets[8]);
		drawText(graphics, t2 + "", 197, 97, Graphics.TOP | Graphics.LEFT);
		drawText(graphics, t3 + "", 63, 97, Graphics.TOP | Graphics.LEFT);
		selectFont(screen.fontSets[8]);
		drawText(graphics, coins + "", 139, 31, Graphics.TOP | Graphics.HCENTER);
		drawText(graphics,bestScore+ "", 268, 31, Graphics.TOP | Graphics.HCENTER);
		graphics.setColor(89,148,1);
		graphics.fillRect(68, 113, leftValue*59/dataEnd, 12);
		graphics.fillRect(199, 113, currentOvers*59/maxOvers, 12);
		selectFont(screen.fontSets[7]);
		if (active)
			screen.drawWrappedText(getText(601)+bonusPoints+getText(602), screen.getWidth() >> 1, (screen.getWidth()-50), 2, (screen.getHeight() >> 1) + 62, Graphics.TOP | Graphics.HCENTER, 7);
		else
			screen.drawWrappedText(getText(603), screen.getWidth() >> 1, (screen.getWidth()-50), 2, (screen.getHeight() >> 1) + 62, Graphics.TOP | Graphics.HCENTER, 7);
	}

	/**
	 * Paints a framed notice that wraps the stored name text.
	 */
	public void drawNotice(){
		screen.drawBackground();
		screen.drawBox((screen.getWidth()>>1) - ((screen.getWidth()>>1)-10), (screen.getHeight()>>1) - 70,  screen.getWidth() - 20, 140, 150, 10);
		screen.drawWrappedText(getText(605)+errorText+getText(606), screen.getWidth()>>1, screen.getWidth() - 40, 10, 120, Graphics.TOP | Graphics.HCENTER, 7);
	}
}

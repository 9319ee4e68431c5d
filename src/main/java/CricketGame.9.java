import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseCanvas implements SoundTable, GameTables { 
	static int ballCounter = 0;
	Image menuImg;
	Sprite[] widgets;
	ScreenView screen;
	public int angleOffset = 0;
	String dots = ".....";
	int animDotCounter;
	public boolean isPassSent;
	public boolean isAlphaMode;
	public byte tickCounter;
	public Graphics g;
	int dark_maxX = 89;
	int dark_maxY = 59;
	int fire_maxX = 140;
	int fire_maxY = 30;
	int dark_startX = dark_maxX;
	int dark_startY = 125;
	int fire_startX = 140;
	int fire_startY = 30;
	int move_x = 0;
	int revealTimer;
	int loginPhase = 1;
	int labelNums = -1;
	int current_phase = -1;
	int connectLevel = -1;
	public int score;
	String[][] titleNums;
	String[][] subLabelNums;
	String[] labelStrs2;
	String[] timeNums;
	int labelLen2;
	int labelNum2;

	public void drawScreen(Graphics g) {
		this.g = g;
		if(canvasHeight()>=320)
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
				paintScreen8();
				break;

			case 9:
				paintScreen9();
				break;

			case 10:
				screen.paintScreen10();
				break;

			case 11:
				screen.paintScreen11();
				break;

			case 12:
				paintScreen12();
				break;

			case 13:
			case 21:
				drawDialogFrame(g);
				drawMessage(g);
				break;

			case 14:
				screen.paintScreen14();
				break;

			case 15:
				paintScreen15();
				break;

			case 16:
				paintScreen16();
				break;

			case 19:
				paintScreen19();
				break;

			case 20:
				screen.paintScreen20();
				break;

			case 22:
				paintScreen22();
				break;

			case 23:
				paintScreen23();
				break;

			case 24:
				screen.paintScreen24();
				break;

			case 25:
				screen.paintScreen25();
				break;

			case 26:
				paintScreen26();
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
				paintScreen31();
				break;

			case 33:
				screen.paintScreen33();
				break;

			case 35:
				paintScreen35();
				break;

			case 36:
			case 58:
				screen.paintScreen36();
				break;

			case 38:
				screen.paintScreen38();
				break;

			case 39:
				screen.paintScreen39();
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
				paintScreen43();
				break;

			case 45:
				drawPhase(g);
				break;

			case 46:
				drawNameEntry(g);
				break;

			case 48:
				paintScreen48();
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
				paintScreen55();
				break;

			case 59:
				screen.paintScreen59();
				break;

			case 60:
				screen.paintScreen60();
				break;

			case 62:
				paintScreen62();
				break;

			case 63:
				paintScreen63();
				break;

			case 65:
				paintScreen65();
				break;

			case 66:
				paintScreen66();
				break;

			case 67:
				drawFriendList();
				break;

			case 69:
				paintScreen69();
				break;

			case 70:
				paintScreen70();
				break;

			case 71:
				screen.paintScreen71();
				break;

			case 72:
				paintScreen72();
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
				paintScreen79();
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
				g.setColor(0x000000);
				g.fillRect(0,0,canvasWidth(),canvasHeight());
				screen.drawWrappedText(getText(63)+"", canvasWidth()>>1, canvasWidth()-20, 2, canvasHeight()>>1, 17, 7);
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
				drawPagedList();
				break;
			default:
				break;
		}

		// soft key icons at the bottom corners
		if (screen.leftSoftKey != -1) {
			screen.softKeyIcons[screen.leftSoftKey].draw(g, 1, screen.viewHeight() - 2, 0);
		}
		if (screen.rightSoftKey != -1) {
			screen.softKeyIcons[screen.rightSoftKey].draw(g, screen.viewWidth() - 34,
					screen.viewHeight() - 2, 0);
		}
	}

	public void drawFriendList() {
		screen.paintBackground();
		screen.drawTitle(getText(800));
		menuImg.draw(g,37,0,0,0);
		tickCounter++;
		if (tickCounter>100)
		{
			tickCounter = 0;
		}
		int y = 2;
		if (screen.tabIndex == 1)
		{
			y = 26;
		}
		// blinking tab marker
		if((tickCounter>>2)%2==0)
		{
			menuImg.draw(g,32,0,y,0);
		}

		drawText(g, getText(0xe8) + "", screen.viewWidth() >> 1, 7,
				17);
		drawText(g, getText(0xe9) + "", screen.viewWidth() >> 1, 30,
				17);

		// table frame
		g.translate(40,-10);
		g.setColor(0xffffff);
		g.drawRoundRect(10,75,220,141,20,20);
		g.drawLine(10,95,230,95);
		g.drawLine(10,97,230,97);

		g.drawLine(63,75,63,216);
		g.drawLine(152,75,152,216);
		int len = labelLen2;
		if (screen.tabIndex == 0)
		{
			len = labelLen2;
		}
		else
		len = labelNum2;
		for(int i=0;i<len;i++) {
			g.setColor(0xffffff);
			g.drawLine(10,97+17*(i+1),230,97+17*(i+1));
		}

		// column headers
		setTextStyle(screen.textStyles[7]);
		drawText(g, getText(0x248), 20, 80, 20);
		drawText(g, getText(0x134), 75, 80, 20);
		drawText(g, getText(0x249), 165, 80, 20);
		setTextStyle(screen.textStyles[5]);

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
				if (screen.tabIndex == 0)
				{
					if (titleNums[i][1].length()>12)
					{
						titleNums[i][1] = titleNums[i][1].substring(0,11);
					}
					// highlight the row matching the own entry
					if (labelStrs2[0].equals(titleNums[i][1]))
					{
						setTextStyle(screen.textStyles[7]);
						drawText(g, titleNums[i][j], x,
								101+i*17-2, 20);
					}
					else
					{
						setTextStyle(screen.textStyles[5]);
						drawText(g, titleNums[i][j], x,
								101+i*17, 20);
					}
				}
				else
				{
					if (subLabelNums[i][1].length()>12)
					{
						subLabelNums[i][1] = subLabelNums[i][1].substring(0,11);
					}
					if (subLabelNums[i][0].equals(timeNums[0]))
					{
						setTextStyle(screen.textStyles[7]);
						drawText(g, subLabelNums[i][j], x,
								101+i*17-2, 20);
					}
					else
					{
						setTextStyle(screen.textStyles[5]);
						drawText(g, subLabelNums[i][j], x,
								101+i*17, 20);
					}
				}
			}
		}

		// own entry below the list
		if (screen.tabIndex == 0)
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
				if (labelStrs2[1].length()>12)
				{
					labelStrs2[1] = labelStrs2[1].substring(0,11);
				}

				setTextStyle(screen.textStyles[7]);
				if (i == 0)
				{
					drawText(g, labelStrs2[i], x,
							101+len*17-2, 20);
				}
				else
				drawText(g, labelStrs2[i], x,
						101+len*17-2, 20);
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
				if (timeNums[1].length()>12)
				{
					timeNums[1] = timeNums[1].substring(0,11);
				}
				setTextStyle(screen.textStyles[7]);
				drawText(g, timeNums[i], x,
						101+len*17-2, 20);
			}
		}
		g.translate(-40,10);
	}

	public void drawNameEntry(Graphics g) {
		screen.paintBackground();
		if (loginPhase == 1)
		{
			screen.drawHeader(getText(0x124)+"");
		}else if (loginPhase == 5)
		{
			screen.drawHeader(getText(0x122)+"");
		}
		g.translate(0,-15);
		screen.drawBox((screen.viewWidth()>>1)-((screen.viewWidth()>>1)-10),(screen.viewHeight()>>1)-70,screen.viewWidth()-20,160,150);
		int ggap = 40;
		if(isAlphaMode && !isPassSent)
		{
			screen.drawWrappedText(" " + getText(0x237), screen.viewWidth() >> 1, screen.viewWidth() - 20,
					2, 100, 17, 7);
			screen.drawHeader(getText(0x227)+"");
		}
		else if(isPassSent && !isAlphaMode)
		{
			screen.drawWrappedText(" " + getText(0x238), screen.viewWidth() >> 1, screen.viewWidth() - 20,
					2, 100, 17, 7);
			screen.drawHeader(getText(0x228)+"");
		}
		setTextStyle(screen.textStyles[7]);

		if (loginPhase == 5)
		{
			screen.drawWrappedText(" " + getText(0x133), screen.viewWidth() >> 1, screen.viewWidth() - 20,
					2, 65, 17, 7);
		}
		if ((screen.inputScreen == 45
				|| screen.inputScreen == 58)
				&& loginPhase == 1) {
			setTextStyle(screen.textStyles[7]);
			drawText(g, getText(0x12d), screen.viewWidth() >> 1, dark_maxY, 17);
			drawText(g, getText(0x12e), screen.viewWidth() >> 1, dark_startY, 17);
		}
		// frames around the two input fields, the active one in green
		if (screen.inputScreen == 45
				|| screen.inputScreen == 58) {
			if (move_x == 0) {
				g.setColor(0, 255, 0);
				g.drawRect(dark_maxX, dark_maxY + 20, fire_maxX, fire_maxY);
				if (loginPhase == 1) {
					g.setColor(0, 255, 255);
					g.drawRect(dark_startX, dark_startY + 20, fire_startX, fire_startY);
				}
			} else {
				g.setColor(0, 255, 255);
				g.drawRect(dark_maxX, dark_maxY + 20, fire_maxX, fire_maxY);
				if (loginPhase == 1) {
					g.setColor(0, 255, 0);
					g.drawRect(dark_startX, dark_startY + 20, fire_startX, fire_startY);
				}
			}
		}

		int space = 20;
		int mid = 0;
		int gap = 11;
		if (screen.inputScreen == 45
				|| screen.inputScreen == 58) {
			space = 80;
		}

		int nam_y = (screen.viewHeight()>>1) + 80 - space +45 - 8;

		if(screen.messageTimer > 0) {

			int arena_sprite_y = 215;
			setTextStyle(screen.textStyles[7]);
			screen.messageTimer--;
			setTextStyle(screen.textStyles[7]);


			if (screen.inputScreen == 45 && loginPhase == 5) {
				drawTitleBar(g,getText(0x39),163);
				drawText(g,"" + getText(0x126)+"", screen.viewWidth() >> 1, 165,
						17);
			} else if (screen.inputScreen == 45 && loginPhase == 1) {
				drawTitleBar(g,getText(0x39),213);
				drawText(g,"" + getText(0x128)+"", screen.viewWidth() >> 1, 215,
						17);
			} else {
				drawTitleBar(g,getText(0x39),213);
				drawText(g,"" + getText(0x39) + "", screen.viewWidth() >> 1, 215,
						17);
			}
			screen.setStatus(10);
		}
		g.translate(6,0);
		// masked input line
		if ((screen.inputScreen == 45
				|| screen.inputScreen == 58)
				&& loginPhase == 1) {
			for (int i = screen.inputText.length() - 10; i < screen.inputText.length(); i++) {
				if (revealTimer > 0) {
					revealTimer--;
				}
				if (move_x == 1) {
					mid = screen.cursorIndex;
				} else {
					mid = screen.inputText.toString().indexOf("-");
					if (mid == -1) {
						mid = screen.inputText.length() - 1;
					}
				}
				int offs = (screen.viewWidth() >> 1) + 100 + (i - screen.inputText.length() - 10) * gap + 55 + gap;
				if (i < mid) {
					if (revealTimer == 0) {
						setTextStyle(screen.textStyles[7]);
						drawText(g, "*", offs, nam_y, 17);
					} else {
						setTextStyle(screen.textStyles[7]);
						String star = i == mid - 1
								? screen.inputText.toString().charAt(i) + "" : "*";
						drawText(g, star, offs, nam_y, 17);
					}
				} else if (i == mid) {
					//NOP
				} else {
					setTextStyle(screen.textStyles[7]);
					drawText(g, screen.inputText.charAt(i) + "", (screen.viewWidth() >> 1) + 100 + (i - screen.inputText.length() - 10) * gap + 55 + gap, nam_y, 17);
				}
				if ((screen.blinkCounter & 0x4) == 0 || move_x == 0) {
					setTextStyle(screen.textStyles[7]);
					drawText(g, screen.inputText.charAt(mid) + "", (screen.viewWidth() >> 1) + (mid - screen.inputText.length() - 10) * gap + 100 + 55 + gap,
							nam_y,
							17);
				}
			}
		}

		// character picker row
		int pos_txty = (screen.viewHeight()>>1) - space + 45 + 2;
		int letterSize = 7;
		if(screen.inputScreen == 45
				|| screen.inputScreen == 58
				|| screen.inputScreen == 65
				|| screen.inputScreen == 55) {
			letterSize = 10;
		}

		int letter_loc = 0;
		if(screen.cursorIndex + 1 <= letterSize)
		{
			letter_loc = 0;
		}else if(screen.cursorIndex+1 <= screen.charTable.length() - letterSize)
		{
			letter_loc = (screen.cursorIndex / letterSize) * letterSize;
		}else
		{
			letter_loc = screen.charTable.length() - letterSize;
		}

		for(int i=letter_loc;i<letter_loc + letterSize;i++) {

			if (move_x == 1) {
				setTextStyle(screen.textStyles[7]);
				drawText(g, screen.charTable.charAt(i) + "", (screen.viewWidth() >> 1) + (i - letter_loc - letterSize/2)*gap, pos_txty, 17);
			} else {
				if (i != screen.cursorIndex) {
					setTextStyle(screen.textStyles[7]);
					drawText(g, screen.charTable.charAt(i) + "", (screen.viewWidth() >> 1) + (i - letter_loc - letterSize/2)*gap, pos_txty, 17);
				}
				if ((screen.blinkCounter & 0x4) == 0)
				{
						setTextStyle(screen.textStyles[7]);
						drawText(g, screen.charTable.charAt(screen.cursorIndex) + "", (screen.viewWidth() >> 1) + ((screen.cursorIndex - letter_loc - letterSize/2)*gap), pos_txty,17);
				}
			}
		}
		g.translate(-6,0);
		g.translate(0,15);
	}



	public void drawTitleBar(Graphics g, String title, int y) {
		textWidth(title);
		g.setColor(0);
		g.fillRect((screen.viewWidth() >> 1) - (screen.viewWidth() >> 1) - 5, y,
				screen.viewWidth() + 10, textHeight() + 3);
	}

	public void drawPhase(Graphics g) {
		screen.paintFrame();
		switch (loginPhase) {
			case 0:
				screen.setSoftKeys(3);
				screen.drawChoiceMenu(g, 0x120, 0x121, 20, screen.selectedOption, screen.SCREEN);
				screen.drawWrappedText(getText(0x132), screen.viewWidth() >> 1, screen.viewWidth() - 20,
						5, (screen.viewHeight() >> 1) + 45, 17, 7);
				break;
			case 2:
				screen.paintBackground();
				screen.setSoftKeys(4);
				screen.drawBox((screen.viewWidth()>>1)-((screen.viewWidth()>>1)-10),(screen.viewHeight()>>1)-90,screen.viewWidth()-20,167,150);
				screen.drawWrappedText(getText(0x12b),
						screen.viewWidth() >> 1, screen.viewWidth() - 30, 5, (screen.viewHeight()>>1) -10, 17, 7);
				break;
			case 3:
				screen.paintBackground();
				screen.setSoftKeys(1);
				screen.drawBox((screen.viewWidth()>>1)-((screen.viewWidth()>>1)-10),(screen.viewHeight()>>1)-90,screen.viewWidth()-20,167,150);
				screen.drawWrappedText(getText(0x12c), screen.viewWidth() >> 1, screen.viewWidth() - 20,
						5, screen.viewHeight() >> 1, 17, 7);
				break;
			case 4:
				screen.paintBackground();
				screen.drawBox((screen.viewWidth()>>1)-((screen.viewWidth()>>1)-10),(screen.viewHeight()>>1)-90,screen.viewWidth()-20,167,150);
				if(screen.connectTimer-- > 0)
				{
					// waiting animation while the request is pending
					screen.leftSoftKey = -1;
					screen.rightSoftKey = -1;
					widgets[3].setAngle(angleOffset);
					widgets[3].setX(screen.viewWidth()>>1);
					widgets[3].setY((screen.viewHeight()>>1) - 30);
					widgets[3].setFrame(0);

					widgets[3].paint(g);
					setTextStyle(screen.textStyles[7]);
					drawText(g, getText(0xc5), screen.viewWidth() >> 1,
							(screen.viewHeight()>>1) + 50, 17);
					drawText(g, new StringBuffer().append(dots.substring(0,
								+ (animDotCounter / 10))) + "",
							(screen.viewWidth() >> 1) + (textWidth(getText(0xc5)) >> 1),
							(screen.viewHeight()>>1) + 50, 20);

					animDotCounter++;
					if(animDotCounter > (dots.length()-1)*10)
					{
						animDotCounter = 0;
					}
				}
				else
				{
					screen.setSoftKeys(4);
					screen.drawWrappedText(getText(0x130), screen.viewWidth() >> 1, screen.viewWidth() - 20,
							2, screen.viewHeight() >> 1, 17, 7);
					if (screen.isSelectPressed() || screen.isBackPressed())
					{
						screen.SCREEN = 45;
						loginPhase = 0;
						screen.menuIndex = 2;
						screen.tabIndex = 0;
						screen.inputScreen = 45;
						ballCounter = 45;
						screen.setStatus(531);
					}
				}
				break;
			case 6:
				screen.paintBackground();
				screen.drawBox((screen.viewWidth()>>1)-((screen.viewWidth()>>1)-10),(screen.viewHeight()>>1)-90,screen.viewWidth()-20,160,150);
				screen.setSoftKeys(3);
				screen.drawWrappedText(getText(0x12a), screen.viewWidth() >> 1, screen.viewWidth() - 20,
						3, screen.viewHeight() >> 1, 17, 7);
				break;
			case 7:
				screen.paintBackground();
				screen.drawBox((screen.viewWidth()>>1)-((screen.viewWidth()>>1)-10),(screen.viewHeight()>>1)-90,screen.viewWidth()-20,167,150);
				screen.drawWrappedText(getText(0x129) + screen.userId + "^"
								+ "Password : " + screen.userPassword,
						screen.viewWidth() >> 1, screen.viewWidth() - 20, 5,
						(screen.viewHeight()>>1) - 20, 17, 7);
				screen.setSoftKeys(3);
				break;
			case 8:
				screen.paintBackground();
				screen.drawBox((screen.viewWidth()>>1)-((screen.viewWidth()>>1)-10),(screen.viewHeight()>>1)-90,screen.viewWidth()-20,167,150);
				screen.setSoftKeys(3);
				screen.drawWrappedText(getText(0x127), screen.viewWidth() >> 1, screen.viewWidth() - 20,
						3, screen.viewHeight() >> 1, 17, 7);
				break;
			case 9:
				screen.paintBackground();
				screen.drawBox((screen.viewWidth()>>1)-((screen.viewWidth()>>1)-10),(screen.viewHeight()>>1)-100,screen.viewWidth()-20,167,150);
				screen.setSoftKeys(4);
				screen.drawWrappedText(getText(0x130), screen.viewWidth() >> 1, screen.viewWidth() - 20,
						2, screen.viewHeight() >> 1, 17, 7);
				break;
			default:
				break;
		}
		// remember the previous phase when the phase changes
		if (current_phase != loginPhase)
		{
			labelNums = current_phase;
			current_phase = loginPhase;
		}
		drawSymbol((byte) 27);
		drawSymbol((byte) 29);
		screen.drawWrappedText(" " + getText(0x123), screen.viewWidth() >> 1, screen.viewWidth() - 20,
				2, 60, 17, 7);
	}
	
	public void startConnecting(String intro, int level) {
		try {
			loginPhase = 4;
			screen.SCREEN = 45;
			screen.connectTimer = 200;
			this.connectLevel = level;
			sendRequest(intro, null);
		} catch (Exception e) {
			score = -1;
		}
	}
}

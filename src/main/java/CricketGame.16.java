import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseCanvas implements SoundTable, GameTables
{
	int categoryId;
	int cursorRow;
	ScreenView screen;

	// graphics layer and geometry for the paint routines
	public Graphics graphics;
	int rowHeight = 57;
	int columnX = 60;
	public int visibleRows;

	int dataIndex = -1;
	// position of the loading dots animation
	int dotTick;
	String loadingDots = ".....";

	public int[][] batNames = new int[15][18];
	public String[][] slotNames = new String[15][1];
	int pageCount;

	String dataKey = "abc";
	String gameId;
	int dataStart;
	int dataEnd;

	// challenge lists currently on screen plus the images and spinners they use
	String[][] challengeRows;
	public Image backdropImage;
	Image avatarImage;
	Image[] pageImages = new Image[20];
	ImageCache resources;
	FrameSet fieldSprite;
	FrameSet frameSprite;
	Sprite[] widgets;
	int ballsBowled2;
	public int leftValue;
	public int coins;
	int bestScore = -1;
	int currentOvers;
	int maxOvers;

	int ballsCount;
	public int battingStat;
	public int bonusLose;
	public int bonusTie;

	public int displayHeight;
	public int fieldX;
	public int fieldZ;
	public int fieldAngle;
	int bonusPoints;
	String[] labels = new String[14];
	String errorText = "";

	// player identity used in the Facebook requests
	String playerId = "";
	String facebookUid;

	public int angleOffset = 0;
	public int dialogChoice;
	boolean active;
	boolean finished2;
	boolean finished3;
	boolean draw;

	// Loads (mode 0) or saves (mode 1) the name and value tables in record b2.
	public void loadOrSaveGrid(byte b, int b2)
	{
		if (b == 0)
		{
			readBuffer = readRecord(b2);
			readPos = 0;
			if (readBuffer != null)
			{
				for (int i = 0; i < 15; i++)
				{
					slotNames[i][0] = readString();
					for (int j = 0; j < 18; j++)
					{
						batNames[i][j] = readNumber();
					}
				}
				pageCount = readNumber();
			}
		}
		else if (b == 1)
		{
			writeBuffer = new byte[10 * 1024];
			writePos = 0;
			for (int i = 0; i < 15; i++)
			{
				writeString(slotNames[i][0]);
				for (int j = 0; j < 18; j++)
				{
					writeNumber((short) batNames[i][j]);
				}
			}
			writeNumber(pageCount);
			writeRecord(b2, writeBuffer);
			writeBuffer = null;
		}
	}

	public void loadOrSaveNames(byte b, int b2)
	{
		if (b == 0)
		{
			readBuffer = readRecord(b2);
			readPos = 0;
			if (readBuffer != null)
			{
				facebookUid = readString();
				dataKey = readString();
				dataText = readString();
			}
			else
			{
				facebookUid = null;
				dataKey = null;
				dataText = null;
			}
		}
		else if (b == 1)
		{
			writeBuffer = new byte[1024];
			writePos = 0;
			if (facebookUid != null)
			{
				writeString(facebookUid);
			}
			writeString(dataKey);
			writeString(dataText);
			writeRecord(b2, writeBuffer);
			writeBuffer = null;
		}
	}

	public void paintTable()
	{
		screen.drawBackground();
		screen.drawRoundPanel(0, 0, screen.getWidth(), screen.getHeight(), 150,
				0);

		int rowX = 25;
		int rowY = 30;

		int rowH = rowHeight + 10;
		challengeRows = paginate(challengeRows, categoryId, dataIndex, 11);
		if (challengeRows != null)
		{
			graphics.translate(50, 0);

			setFont(screen.fontSets[7]);

			graphics.translate(-10, 0);
			drawString(graphics, getText(283) + "", columnX - 46 + 10, 35, Graphics.TOP | Graphics.LEFT);
			drawString(graphics, getText(284) + "", columnX + 100 - 67 - 2, 35, Graphics.TOP | Graphics.LEFT);
			drawString(graphics, getText(285) + "", columnX + 140 - 75 - 6, 35,
					Graphics.TOP | Graphics.LEFT);
			drawString(graphics, getText(286) + "", columnX + 170 - 70 - 12, 35, Graphics.TOP | Graphics.LEFT);
			drawString(graphics, getText(287) + "", columnX + 200 - 66 - 18, 35, Graphics.TOP | Graphics.LEFT);
			graphics.translate(10, 0);

			setFont(screen.fontSets[7]);

			for (int i = dataStart; i < ((dataStart + visibleRows < challengeRows.length) ? dataStart
					+ visibleRows
					: challengeRows.length); i++)
			{
				fieldSprite.paint(graphics, 47, columnX - rowY - 23 - 5, (i - dataStart)
						* rowH + rowX + rowY - 1, 0);

				if (i <= resources.getLastLoaded())
				{// draw the image once it has loaded

					try
					{
						graphics.drawImage(pageImages[i], columnX - 23 + 1,
								(i - dataStart) * rowH + rowX + rowY - 1,
								Graphics.TOP | Graphics.HCENTER);
					}
					catch (Exception e)
					{
					}
				}
				else if (i == resources.getLastLoaded() + 1 && widgets[1].animate(angleOffset))
				{// spinner for the image that is loading next
					widgets[1].draw(graphics, columnX - 23 + 1,
						(i - dataStart) * rowH + rowX + rowY - 1, 0);
				}

				fieldSprite.paint(graphics, 48, columnX - 23 + 6 - 40, (i - dataStart)
						* rowH + rowX + rowY - 1, 0);

				if (challengeRows[i][1].length() > 8)
				{
					challengeRows[i][1] = challengeRows[i][1].substring(0, 7);
				}

				graphics.translate(-10, 0x05);
				drawString(graphics, challengeRows[i][3],
						columnX + 50 - 17 - 2, (i - dataStart) * rowH + rowX + rowY
								+ 19, Graphics.TOP | Graphics.LEFT);
				drawString(graphics, challengeRows[i][4], columnX + 80
						- 15 - 6, (i - dataStart) * rowH + rowX + rowY + 19,
						Graphics.TOP | Graphics.LEFT);
				drawString(graphics, challengeRows[i][5], columnX + 110
						- 10 - 12, (i - dataStart) * rowH + rowX + rowY + 19,
						Graphics.TOP | Graphics.LEFT);
				drawString(graphics, challengeRows[i][6], columnX + 140 - 6 - 18,
						(i - dataStart) * rowH + rowX + rowY + 19, Graphics.TOP | Graphics.LEFT);
				graphics.translate(10, -0x05);

				drawString(
						graphics,
						challengeRows[i][1], columnX - 38, (i - dataStart) * rowH + rowX + rowY + 49
								+ 2, Graphics.TOP | Graphics.LEFT);
			}
			graphics.translate(-50, 0);
			// Draw Down Arrow Here
			final int w = screen.getWidth();
			final int h = 210;
			screen.uiSprites[5].animate(angleOffset);
			screen.uiSprites[5].setX(screen.getWidth() >> 1);
			screen.uiSprites[5].setY(210);
			screen.uiSprites[5].setAnchor(0);
			screen.uiSprites[5].paint(graphics);
		}
		else if ((finished3) && ((dataIndex == 0) && (dialogChoice == 200)))
		{
			screen.leftSoftKey = -1;
			screen.setSoftKeys(6);
			screen.drawWrappedText(getText(581), screen.getWidth() >> 1,
					screen.getWidth() - 20, 2, screen.getHeight() >> 1, Graphics.TOP
							| Graphics.HCENTER, 7);
		}
		else if (finished2 || dialogChoice < 0)
		{
			draw = true;
			screen.resetSoftKeys();
			screen.setSoftKeys(1);
			screen.drawRoundPanel(0, 0, screen.getWidth(),
					screen.getHeight(), 150, 0);
			screen
					.drawWrappedText(getText(304), screen.getWidth() >> 1,
							screen.getWidth() - 20, 2, screen.getHeight() >> 1,
							Graphics.TOP | Graphics.HCENTER, 7);
		}
		else
		{
			screen.leftSoftKey = -1;
			screen.setSoftKeys(6);
			// list still loading: spinner and animated dots

			widgets[3].animate(angleOffset);
			widgets[3].setX(screen.getWidth() >> 1);
			widgets[3].setY(screen.getHeight() - 150);
			widgets[3].setAnchor(0);
			widgets[3].paint(graphics);

			setFont(screen.fontSets[7]);
			drawString(graphics, getText(608), screen.getWidth() >> 1,
					screen.getHeight() - 80, Graphics.TOP | Graphics.HCENTER);
			drawString(
					graphics,
					loadingDots.substring(0, dotTick / 10),
					(screen.getWidth() >> 1) + (stringWidth(getText(608)) >> 1), screen.getHeight() - 80,
					Graphics.TOP | Graphics.LEFT);
			dotTick++;
			if (dotTick > (loadingDots.length() - 1) * 10)
				dotTick = 0;

			// give up waiting after a while
			if (screen.stateTimer > 200)
			{
				dialogChoice = -1;
			}
		}
		screen.drawTitleBar(getText(282));
	}

	void paintSchedule()
	{
		screen.drawBackground();
		challengeRows = paginate(challengeRows, categoryId, dataIndex, 12);
		final int x = 45;
		final int y1 = 50;

		if (challengeRows != null)
		{

			screen.setSoftKeys(7);

			graphics.translate(x, 0);
			setFont(screen.fontSets[7]);

			drawString(graphics, getText(308) + "", 100, y1 - 15,
					Graphics.TOP | Graphics.LEFT);

			drawString(graphics, getText(309) + "", 186, y1 - 15,
					Graphics.TOP | Graphics.LEFT);
			for (int i = dataStart; i < ((dataStart + visibleRows < challengeRows.length) ? dataStart
					+ visibleRows
					: challengeRows.length); i++)
			{
				// highlighted frame for the row under the cursor
				if (i == cursorRow)
				{
					fieldSprite.paint(graphics, 100, columnX - 30 - 23 - 5, (cursorRow - dataStart)
							* rowHeight + y1 - 1, 0);
				}
				else
				{
					fieldSprite.paint(graphics, 99, columnX - 30 - 23 - 5, (i - dataStart)
							* rowHeight + y1 - 1, 0);
				}
				drawString(
						graphics,
						challengeRows[i][2], columnX + 50, (i - dataStart)
								* rowHeight + y1 + 21 - 4, Graphics.TOP | Graphics.HCENTER);
				drawString(graphics,
						(Integer.parseInt(challengeRows[i][4]) + 1) + "",
						columnX + 80 + 13 * 5, (i - dataStart)
								* rowHeight + y1 + 21 - 4, Graphics.TOP | Graphics.HCENTER);
				if (i <= resources.getLastLoaded())
				{// draw the image once it has loaded
					try
					{
						graphics.drawImage(pageImages[i], columnX - 23,
								(i - dataStart) * rowHeight + y1 + 2,
								Graphics.TOP | Graphics.HCENTER);
					}
					catch (Exception e)
					{
					}
				}
				else if (i == resources.getLastLoaded() + 1 && widgets[1].animate(angleOffset))
				{// spinner for the image that is loading next
					widgets[1].draw(graphics, columnX - 23,
							(i - dataStart) * rowHeight + y1, 0);
				}
			}
			graphics.translate(-x, 0);
			final int w = screen.getWidth();
			final int h = screen.getHeight() - 30;
			// Draw Down Arrow menu here
			screen.uiSprites[5].animate(angleOffset);
			screen.uiSprites[5].setX(screen.getWidth() >> 1);
			screen.uiSprites[5].setY(h);
			screen.uiSprites[5].setAnchor(0);
			screen.uiSprites[5].paint(graphics);

		}
		else if ((finished3) && ((dataIndex == 0) && (dialogChoice == 200)))
		{
			screen.leftSoftKey = -1;
			screen.setSoftKeys(6);
			screen.drawRoundPanel(0, 0, screen.getWidth(),
					screen.getHeight(), 150, 0);
			screen.drawWrappedText(getText(580), screen.getWidth() >> 1,
					screen.getWidth() - 20, 2, screen.getHeight() >> 1, Graphics.TOP
							| Graphics.HCENTER, 7);
		}
		else if (finished2 || dialogChoice < 0)
		{
			// error message
			screen.resetSoftKeys();
			screen.setSoftKeys(9);
			draw = true;
			screen.drawRoundPanel(0, 0, screen.getWidth(),
					screen.getHeight(), 150, 0);
			screen.drawWrappedText(getText(304), screen.getWidth() >> 1,
					screen.getWidth() - 20, 2, (screen.getHeight() >> 1) - 5,
					Graphics.TOP | Graphics.HCENTER, 7);
		}
		else
		{
			screen.resetSoftKeys();
			screen.leftSoftKey = -1;
			// list still loading: spinner and animated dots
			screen.drawRoundPanel(0, 0, screen.getWidth(),
					screen.getHeight(), 150, 0);
			widgets[3].animate(angleOffset);
			widgets[3].setX(screen.getWidth() >> 1);
			widgets[3].setY(screen.getHeight() - 150);
			widgets[3].setAnchor(0);
			widgets[3].paint(graphics);
			setFont(screen.fontSets[7]);
			drawString(graphics, getText(587), screen.getWidth() >> 1, screen
					.getHeight() - 80, Graphics.TOP | Graphics.HCENTER);
			drawString(graphics, loadingDots.substring(0, dotTick / 10),
					(screen.getWidth() >> 1) + (stringWidth(getText(587)) >> 1), screen.getHeight() - 80,
					Graphics.TOP | Graphics.LEFT);
			dotTick++;
			if (dotTick > (loadingDots.length() - 1) * 10)
				dotTick = 0;
		}
		screen.drawTitleBar(getText(24) + "");
	}

	/**
	 * Opens the logout page in the phone browser.
	 */
	public void openLogoutPage()
	{

		platformRequest("http://www.publisher.example/fb/cricket_j2me/logout.jsp?gameid="
				+ gameId + "&id=" + playerId);

		facebookUid = null;
		isFBAuthorized = false;
	}

	/**
	 * Opens the Facebook authorisation page in the phone browser.
	 */
	public void openFacebookAuth()
	{
		fbAuthOk = platformRequest("http://games.studio.example/promo/getpromo/fbauth.php?id="
				+ playerId + "&gameid=" + gameId);
		fbReqPending = true;
		facebookUid = null;
	}

	void openFriendRequest()
	{
		fbReqPending = false;
		openUrl("http://www.publisher.example/fb/cricket_j2me/fbreq.jsp?gameid="
				+ gameId + "&id=" + playerId + "&from=" + 0 + "&to=" + 0);
	}

	boolean isFBAuthorized;
	boolean fbReqPending;
	boolean fbAuthOk;
	String dataText;

	// ----------------------------------------------------------------------------

	/**
	 * Parse the string of type ~String~username~String~.... Returns the first
	 * String between two ~ and keeps the following field in dataText.
	 */
	String parseTildeField(String str)
	{
		String field = null;
		int i = str.indexOf("~", 1);
		if (i != -1)
		{
			int start = i + 1;
			int end = str.indexOf("~", start);
			if (end > start)
			{
				field = str.substring(start, end);
			}
			start = end + 1;
			end = str.indexOf("~", start);
			dataText = str.substring(start, end);
			isFBAuthorized = true;
		}
		return field;
	}

	/**
	 * Remove dash and space from code
	 */
	public String stripDashesAndSpaces(String code)
	{
		StringBuffer buff = new StringBuffer(code);
		for (int i = 0; i < buff.length(); i++)
		{
			if (buff.charAt(i) == '-' || buff.charAt(i) == ' ')
			{
				buff = buff.deleteCharAt(i);
				i--;
			}
		}

		return buff.toString();
	}

	// URL encoder
	public static String urlEncode(String sourceUrl)
	{

		DataOutputStream doutS = null;
		ByteArrayOutputStream boutS = null;

		boutS = new ByteArrayOutputStream();

		StringBuffer string2 = new StringBuffer();
		try
		{

			doutS = new DataOutputStream(boutS);
			doutS.writeUTF(sourceUrl);
			ByteArrayInputStream autB = new ByteArrayInputStream(boutS
					.toByteArray());

			if (sourceUrl == "")
			{
				return "";

			}
			else
			{
				// skip the two length bytes written by writeUTF
				autB.read();
				autB.read();

				string2 = new StringBuffer();
				char byte2;

				int i = autB.read();

				while (i >= 0)
				{ // till it reaches
					// end of string.
					byte2 = (char) i;

					if (((byte2 >= 'a') && (byte2 <= 'z'))
							|| ((byte2 >= 'A') && (byte2 <= 'Z'))
							|| ((byte2 >= '0') && (byte2 <= '9')))
					{
						string2.append(byte2);
					}
					else if (byte2 == 46)
					{ // check against .
						// dot (.)
						string2.append(byte2);

					}
					else if (byte2 == 42)
					{ // ==check
						// against *
						string2.append(byte2);

					}
					else if (byte2 == ' ' || byte2 == '-')
					{ // space and dash both become %20
						string2.append("%20");

					}
					else if (byte2 == 39)
					{ // if i encounter a '
						string2.append("\\"); // back slash
					}
					else if (byte2 == 47
							|| byte2 == 58 || byte2 == 63
							|| byte2 == 38
							|| byte2 == 61)
					{
						string2.append(byte2);
					}
					else
					{
						// escape the one, two or three bytes of the character
						if (byte2 < 0x80)
						{
							appendHex(byte2, string2);
						}
						else if (byte2 < 0xE0)
						{
							appendHex(byte2, string2);
							appendHex(autB.read(), string2);
						}
						else if (byte2 < 0xF0)
						{
							appendHex(byte2, string2);
							appendHex(autB.read(), string2);
							appendHex(autB.read(), string2);
						}
					}
					i = autB.read(); // read next byte
				}
			}
		}
		catch (Throwable e)
		{
			throw rethrowUnchecked(e);
		}
		return string2.toString();
	}

	// appends the value as a two-digit %XX escape
	private static void appendHex(int i, StringBuffer buffer)
	{
		buffer.append('%');
		if (i < 0x10)
		{
			buffer.append('0');
		}
		buffer.append(Integer.toHexString(i));
	}

	public void paintProfile()
	{
		final int X_TEXT = 132;
		final int X_FACEBOOK = 69;
		final int Y_FACEBOOK = 53;
		final int X_PROGRESSBAR = 119;
		final int Y_PROGRESSBAR = 84;
		final int WIDTH_PROGRESSBAR = 136;
		final int HEIGHT_PROGRESSBAR = 6;
		screen.drawBackground();
		screen.drawTitleBar(getText(352));
		graphics.translate(0, 15);
		frameSprite.paint(graphics, 40, 0, 0, 0);

		setFont(screen.fontSets[7]);
		drawString(graphics, labels[0] + "", X_TEXT, 41, Graphics.TOP | Graphics.LEFT);
		setFont(screen.fontSets[7]);
		drawString(graphics, getText(593) + " " + coins, X_TEXT, 56,
				Graphics.TOP | Graphics.LEFT);
		setFont(screen.fontSets[6]);
		drawString(graphics, leftValue + "/"
				+ dataEnd + "  XP", X_TEXT, 69, Graphics.TOP | Graphics.LEFT);

		// four stat columns, label above value
		final int LABEL_Y = 112;
		final int VALUE_Y = 130;
		final int COLUMN_X = 76;
		final int COLUMN_SPACING = 45;
		setFont(screen.fontSets[3]);
		drawString(graphics, getText(596), COLUMN_X, LABEL_Y,
				Graphics.TOP | Graphics.LEFT);
		drawString(graphics, labels[9] + "", COLUMN_X, VALUE_Y,
				Graphics.TOP | Graphics.LEFT);

		drawString(graphics, getText(597),
				COLUMN_X + COLUMN_SPACING, LABEL_Y, Graphics.TOP | Graphics.LEFT);
		drawString(graphics, labels[3] + "", COLUMN_X + COLUMN_SPACING, VALUE_Y,
				Graphics.TOP | Graphics.LEFT);
		drawString(graphics, getText(598),
				COLUMN_X + 2 * COLUMN_SPACING, LABEL_Y, Graphics.TOP | Graphics.LEFT);
		drawString(graphics, labels[6] + "", COLUMN_X + 2 * COLUMN_SPACING, VALUE_Y,
				Graphics.TOP | Graphics.LEFT);
		drawString(graphics, getText(599),
				COLUMN_X + 3 * COLUMN_SPACING, LABEL_Y, Graphics.TOP | Graphics.LEFT);
		drawString(graphics, labels[7] + "", COLUMN_X + 3 * COLUMN_SPACING, VALUE_Y,
				Graphics.TOP | Graphics.LEFT);

		graphics.setColor(0xF6342A);
		graphics.fillRect(X_PROGRESSBAR, Y_PROGRESSBAR, leftValue
				* WIDTH_PROGRESSBAR / dataEnd, HEIGHT_PROGRESSBAR);

		graphics.drawImage(backdropImage, X_FACEBOOK, Y_FACEBOOK,
				Graphics.TOP | Graphics.LEFT);
		graphics.translate(0, -15);

	}

	public void paintMatchSummary()
	{
		final int LEFT_OFFSET = 16;
		final int RIGHT_OFFSET = 152;
		screen.drawBackground();
		final int LABEL_X = 92;
		final int VALUE_X = 204;
		final int FACEBOOK_X = 66;
		final int FACEBOOK_Y = 31;
		if (active)
		{

			screen.drawTitleBar(getText(791));

			fieldSprite.paint(graphics, 38, 0, 0, 0);

			setFont(screen.fontSets[7]);

			drawString(graphics, getText(585) + " : "
					+ ballsBowled2, LEFT_OFFSET * 4 + 3, 125,
					Graphics.TOP | Graphics.LEFT);
			drawString(graphics, getText(585) + " : "
					+ (bonusPoints - 1), 197, 125,
					Graphics.TOP | Graphics.LEFT);

			if (backdropImage != null)
			{
				graphics.drawImage(backdropImage, FACEBOOK_X, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				graphics.drawImage(resources.placeholder, FACEBOOK_X, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			if (avatarImage != null)
			{
				graphics.drawImage(avatarImage, 197, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				graphics.drawImage(resources.placeholder, 197, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			setFont(screen.fontSets[8]);
			drawString(graphics, coins + "", 134,
					30, Graphics.TOP | Graphics.LEFT);

			drawString(graphics, bestScore + "", 264,
					30, Graphics.TOP | Graphics.LEFT);

			int bonusFactor = 0;
			if (ballsCount == 0)
			{
				setFont(screen.fontSets[6]);
				drawString(graphics, getText(365) + "", screen.getWidth() >> 1,
						129, Graphics.TOP | Graphics.HCENTER);

				bonusFactor = battingStat;

				setFont(screen.fontSets[7]);
				drawString(graphics, getText(370) + "", LABEL_X,
						184, Graphics.TOP | Graphics.LEFT);

				drawString(graphics, bonusFactor + "", VALUE_X,
						184, Graphics.TOP | Graphics.LEFT);
			}
			else if (ballsCount == 1)
			{
				setFont(screen.fontSets[6]);
				drawString(graphics, getText(366) + "", screen.getWidth() >> 1,
						129, Graphics.TOP | Graphics.HCENTER);
				bonusFactor = bonusLose;

				setFont(screen.fontSets[7]);
				drawString(graphics, getText(373) + "", LABEL_X,
						184, Graphics.TOP | Graphics.LEFT);
				drawString(graphics, bonusFactor + "", VALUE_X,
						184, Graphics.TOP | Graphics.LEFT);

			}
			else if (ballsCount == 8)
			{
				setFont(screen.fontSets[6]);
				drawString(graphics, getText(367) + "", screen.getWidth() >> 1,
						129, Graphics.TOP | Graphics.HCENTER);
				bonusFactor = bonusTie;

				setFont(screen.fontSets[7]);
				drawString(graphics, getText(374) + "", LABEL_X,
						184, Graphics.TOP | Graphics.LEFT);
				drawString(graphics, bonusFactor + "", VALUE_X,
						184, Graphics.TOP | Graphics.LEFT);

			}

			// Draw Progress Bars Here.
			graphics.setColor(0x7BC901);

			graphics.fillRect(68, 103, leftValue
					* 59 / dataEnd, 12);

			graphics.fillRect(199, 103, currentOvers
					* 59 / maxOvers, 12);

			fieldAngle = displayHeight + fieldX + bonusFactor + fieldZ;

			setFont(screen.fontSets[7]);
			drawString(graphics, getText(368) + "", LABEL_X, 152,
					Graphics.TOP | Graphics.LEFT);

			drawString(graphics, getText(369) + "", LABEL_X, 168,
					Graphics.TOP | Graphics.LEFT);

			drawString(graphics, getText(371) + "", LABEL_X, 200,
					Graphics.TOP | Graphics.LEFT);

			drawString(graphics, getText(372) + "", LABEL_X, 216,
					Graphics.TOP | Graphics.LEFT);

			drawString(graphics, displayHeight + "", VALUE_X,
					152, Graphics.TOP | Graphics.LEFT);

			drawString(graphics, fieldX + "", VALUE_X,
					168, Graphics.TOP | Graphics.LEFT);

			drawString(graphics, fieldZ + "", VALUE_X,
					200, Graphics.TOP | Graphics.LEFT);

			drawString(graphics, fieldAngle + "", VALUE_X,
					216, Graphics.TOP | Graphics.LEFT);

			return;
		}
		else
		{
			fieldSprite.paint(graphics, 34, 0, 0, 0);
			if (backdropImage != null)
			{
				graphics.drawImage(backdropImage, FACEBOOK_X, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				graphics.drawImage(resources.placeholder, FACEBOOK_X, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			if (avatarImage != null)
			{
				graphics.drawImage(avatarImage, 197, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				graphics.drawImage(resources.placeholder, 197, FACEBOOK_Y,
						Graphics.TOP | Graphics.LEFT);
			}

			String error = errorText;
			if (error.length() > 10)
				error = error.substring(0, 10);
			String text = dataText;
			if (text.length() > 12)
				text = text.substring(0, 10);

			setFont(screen.fontSets[8]);
			drawString(graphics, error + "",
					197, 97, Graphics.TOP | Graphics.LEFT);
			drawString(graphics, text + "", 63, 97, Graphics.TOP | Graphics.LEFT);

			setFont(screen.fontSets[8]);
			drawString(graphics, coins + "",
					139, 31, Graphics.TOP | Graphics.LEFT);
			drawString(graphics, bestScore + "", 268,
					31, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(0xFE7303);
			graphics.fillRect(68, 113, leftValue
					* 59 / dataEnd, 12);
			graphics.fillRect(199, 113, currentOvers
					* 59 / maxOvers, 12);

			screen.drawWrappedText(getText(610) + ballsBowled2 + getText(611),
					screen.getWidth() >> 1, screen.getWidth() - 50, 2,
					(screen.getHeight() >> 1) + 62, Graphics.TOP | Graphics.HCENTER,
					7);
		}
	}
}

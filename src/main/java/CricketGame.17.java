import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Main game screen: draws the profile and list screen, checks achievements, saves and
// syncs player data, and handles server replies.
public class CricketGame extends BaseCanvas implements SoundTable, GameTables
{
	/* State vars */
    public int mode = -1;
    public int[][] achievements = new int[70][2];
    boolean menuOpen;
    FrameSet frames;
    public int xp;
    public int coins;
    int playCount;
    int matchCount;


    public Image avatar;
    HttpWorker http;
    String userId = "";
    
    String gameId;
    public int tick = 0;
    String loadingDots = ".....";
    int dotCounter;
    
    ScreenView screen;

	Sprite sprites[];
	
	

    int ownPosition = -1;

    public int responseStatus;

    int imageOffset;


    Image rowImages[] = new Image[100];

    ImageLoader imageLoader;

    boolean profileLoaded;
    boolean dialogOpen;

    // first visible row of the list
    int firstVisibleRow;
    public int visibleRows;


    int selectedRow;
    int ownRank;
    int xpTarget;
    boolean errorShown;
    String facebookUid;
    int listOffsetX = 60;

    String[] profile = new String[14];
    String[][] entries;
    int winCount;
    public String[][] playerRoles = new String[15][1];

    String pendingPlayerName;
    String pendingProfileCode;
    int saveCounter;
    String unlockedList = "";
    int unlockedCount;


	public void drawScreen()
	{
		screen.drawBackground();
		int i;
		String x1 ="";
		screen.loadTicks++;
		if(profileLoaded && avatar!=null){
			int centeredWidth = (screen.getWidth() >> 1) - 10;       // = 150 at width=320
			int BOTTOM = screen.getHeight()-30;
			// Header
			frames.paint(graphics, 26, 0, 0, 0);
			graphics.drawImage(avatar, 76, 8, 20);
			setFont(screen.fonts[7]);

			drawString(graphics, profile[0]+"", 158, 14, 20);
			setFont(screen.fonts[3]);    
			drawString(graphics, xp+"/"+xpTarget+"  XP", 151, 38, 20);        
			setFont(screen.fonts[8]);            
			drawString(graphics, coins+"", 129, 4, 20);
			graphics.setColor(0xf4ea50);
			if(xpTarget!=0)
				graphics.fillRect(134, 29,(xp*88)/xpTarget, 8);
			blinkCounter++;
			if (blinkCounter > 100)
			{
				blinkCounter = 0;
			}

			//arrows		 
			if(screen.focusIndex == 0) {
				if((blinkCounter>>2)%2==0) 
					frames.paint(graphics, 36, 0, 0, 0);
			}
			if(screen.focusIndex == 1 )
				if((blinkCounter>>2)%2==0)
					frames.paint(graphics, 33, 0, 56, 0);
			if(screen.focusIndex == 2) 
				if((blinkCounter>>2)%2==0)
					frames.paint(graphics, 33, 0, 80, 0);

			

			graphics.setClip(0, 117, 320, 71);

			/*Player list*/
			if(entries!=null){
				for (i = firstVisibleRow; i <(firstVisibleRow+visibleRows < entries.length ? firstVisibleRow+visibleRows : entries.length) ; i++)
				{

					formatRemainingTime(entries, i);
					String rowText= "";
					int rowIconId = -1;

					if ((Integer.parseInt(entries[i][20]) == 0)||(Integer.parseInt(entries[i][20]) == 1)||(Integer.parseInt(entries[i][20]) == 8)){
						if ((Integer.parseInt(entries[i][20]) == 0)){
							rowText =getText(357);
							rowIconId = 28;
						}
						if ((Integer.parseInt(entries[i][20]) == 1)){
							rowText =getText(358);
							rowIconId = 28;
						}
						if ((Integer.parseInt(entries[i][20]) == 8)){
							rowText =getText(359);
							rowIconId =28;
						}	
					}
					else {
						if ((Integer.parseInt(entries[i][20]) == 2)||(Integer.parseInt(entries[i][20]) == 6)){
							rowText =getText(360)+":"+(Integer.parseInt(entries[i][8])+1);
							rowIconId =27;
						}
						else if ((Integer.parseInt(entries[i][20]) == 3)){
							rowText =getText(361)+":"+entries[i][7];
							rowIconId= 29;
						}
					}
					frames.paint(graphics, rowIconId, listOffsetX-60, (i-firstVisibleRow)*71+120-1, 0);
					if (i<=imageLoader.getLastLoaded())
					{
						try {
							graphics.drawImage(rowImages[i-imageOffset],listOffsetX+0+23+2,(i-firstVisibleRow)*71+120-1 +5, 17);
						} catch (Exception ex) {
						}
					}else if (i==imageLoader.getLastLoaded()+1&&sprites[1].animate(tick))
					{
						sprites[1].drawFrame(graphics, listOffsetX+0+23, (i-firstVisibleRow)*71+120, 0);
					}					
					frames.paint(graphics, 35, listOffsetX+45+3, (i-firstVisibleRow)*71+120+8, 0);
					x1 = entries[i][6];
					if(x1.length() > 12){
						x1 = x1.substring(0, 12);
					}
					setFont(screen.fonts[3]);
					drawString(graphics, x1, listOffsetX+0+75,(i-firstVisibleRow)*71+120+6, 20);
					setFont(screen.fonts[6]);
				

					drawString(graphics, rowText+"", listOffsetX+0+60,(i-firstVisibleRow)*71+120+27+3, 20);
					setFont(screen.fonts[8]);
				

					drawString(graphics, entries[i][25] , listOffsetX+53,(i-firstVisibleRow)*71+120+12-2, 20);
					setFont(screen.fonts[3]);
					if(entries[i][26]==null && entries[i][27]==null &&entries[i][28]==null ){
						entries[i][26]="00";
						entries[i][27]="00";
						entries[i][28]="00";

					}

					drawString(graphics, entries[i][26]+" : "+entries[i][27]+" : "+entries[i][28], listOffsetX+0+155-12-3,(i-firstVisibleRow)*71+120+19-1, 20);
					if (screen.focusIndex >= 3 &&  !menuOpen && !dialogOpen)						
						if((blinkCounter>>2)%2==0)
							frames.paint(graphics, 31, 0,120+(selectedRow-firstVisibleRow)*71, 0);
				}//!for (i = firstVisibleRow; ...)

				if (screen.focusIndex >= 3){
					entries = paginate(entries, ownRank, ownPosition, 24);
				}
				screen.setSoftKeys(9);				

			}


			else if (responseStatus < 0) 
			{
				screen.resetSoftKeys();
				screen.setSoftKeys(1);
				errorShown=true;
				screen.drawWrappedText(getText(304),screen.getWidth() >> 1, screen.getWidth() - 20, 2,(screen.getHeight() >> 1) + 22,17, 7);


			}
			else if (profileLoaded && responseStatus == 200 && ownPosition==0) 
			{
				screen.setSoftKeys(9);
				screen.drawWrappedText(getText(535),screen.getWidth() >> 1, screen.getWidth() - 20,2,(screen.getHeight() >> 1) + 30, 17, 7);
			}
			else
			{
				try
				{
					screen.setSoftKeys(9);
					sprites[3].animate(tick);
					sprites[3].setX(screen.getWidth() >> 1);
					sprites[3].setY(screen.getHeight() - 120);
					sprites[3].setFrame(0);
					sprites[3].paint(graphics);
					setFont(screen.fonts[7]);
					drawString(graphics, getText(587), screen.getWidth() >> 1,screen.getHeight() - 80, 17);
					drawString(graphics,loadingDots.substring(0,dotCounter/10)+"",(screen.getWidth() >> 1)+(stringWidth(getText(587))>>1), screen.getHeight() - 70, 20);
					dotCounter++;
					if(dotCounter>(loadingDots.length()-1)*10)
						dotCounter =0;
				}
				catch(Exception e){
					responseStatus = -1;
				}
			}
			graphics.setClip(0, 0, screen.getWidth(), screen.getHeight());



			screen.drawFooterText(getText(583));
			if(screen.focusIndex >= 3){
				entries = paginate(entries, ownRank, ownPosition, 24);
				screen.buttons[5].animate(tick);
				screen.buttons[5].setX(screen.getWidth() >> 1);
				screen.buttons[5].setY(BOTTOM);
				screen.buttons[5].setFrame(0);
				screen.buttons[5].paint(graphics);
			}

			screen.buttons[6].animate(tick);
			screen.buttons[6].setX(centeredWidth);
			screen.buttons[6].setY(BOTTOM);
			screen.buttons[6].setFrame(0);
			screen.buttons[6].paint(graphics);
			return;
		}  
		if (responseStatus < 0) {
			screen.resetSoftKeys();
			screen.setSoftKeys(9);				
			errorShown=true;
			screen.drawWrappedText(getText(304),screen.getWidth() >> 1, screen.getWidth() - 20, 2,(screen.getHeight() >> 1) - 5,17, 7);
			return;
		}

		try
		{
			screen.loadTicks++;
			// give up waiting after too many frames
			if(screen.loadTicks> 500){
				responseStatus=-1;
			}
			screen.resetSoftKeys();
			sprites[3].animate(tick);
			sprites[3].setX(screen.getWidth() >> 1);
			sprites[3].setY(screen.getHeight() - 150);        

			sprites[3].setFrame(0);
			sprites[3].paint(graphics);
			setFont(screen.fonts[7]);
			drawString(graphics, getText(587), screen.getWidth() >> 1,screen.getHeight() - 80, 17);
			drawString(graphics, loadingDots.substring(0,dotCounter/10)+"",(screen.getWidth() >> 1)+(stringWidth(getText(587))>>1), screen.getHeight() - 80, 20);		
			dotCounter++;
			if(dotCounter>(loadingDots.length()-1)*10)
				dotCounter =0;

		}
		catch(Exception e){
			responseStatus = -1;
		}
	}
	
	public Graphics graphics;

	public byte blinkCounter;

	
	

	public  void syncCounters(byte type)
	{
		if (type == 0)
		{
			DATA_BUFFER = readRecord(2);
			DATA_ARRAY_INDEX = 0;
			if (DATA_BUFFER != null)
			{
				matchCount = readInt();
				playCount = readInt();
			}
		}
		else if (type == 1)
		{

			DATA_CLEANED = new byte[1024];
			CACHED_VALUE = 0;
			writeInt(matchCount);
			writeInt(playCount);
			writeRecord(2, DATA_CLEANED);
			DATA_CLEANED = null;
		}
	}



	public  void syncPlayerName(byte type)
	{
		if (type == 0)
		{
			DATA_BUFFER = readRecord(3);
			DATA_ARRAY_INDEX = 0;
			if (pendingPlayerName != null)
			{
				pendingPlayerName = pendingPlayerName.trim();
				pendingPlayerName =  pendingPlayerName.length() == 0 ? null: pendingPlayerName;
			}
		}
		else if (type == 1)
		{
			if (pendingPlayerName != null)
			{
				DATA_CLEANED = new byte[1024];
				CACHED_VALUE = 0;
				writeString(pendingPlayerName);
				writeRecord(3, DATA_CLEANED);
				DATA_CLEANED = null;
			}
		}
	}




	public  void syncProfileCode(int type)
	{
		if (type == 0)
		{
			DATA_BUFFER = readRecord(6);
			DATA_ARRAY_INDEX = 0;
			if (DATA_BUFFER != null)
			{
				pendingProfileCode = readString();
				if (pendingProfileCode != null)
				{
					pendingProfileCode = pendingProfileCode.trim();
					pendingProfileCode =  pendingProfileCode.length() == 0 ? null: pendingProfileCode;
				}
			}
		}
		else if (type == 1)
		{
			if (pendingProfileCode != null)
			{
				DATA_CLEANED = new byte[1024];
				CACHED_VALUE = 0;
				writeString(pendingProfileCode);
				writeRecord(6, DATA_CLEANED);
				DATA_CLEANED = null;
			}
		}
	}

	void sendPendingRequests()
	{
	    	syncProfileCode(0);
 	    if (pendingProfileCode != null)
	    	{
			http.enqueue(null, 29);

		}
	    
	    syncPlayerName((byte)0);
 	    if (pendingPlayerName != null)
	    {
			http.enqueue(null, 36);
	   
		}
	}

	public  void syncSaveCounter(byte type)
	{
		if (type == 0)
		{
			DATA_BUFFER = readRecord(5);
			DATA_ARRAY_INDEX = 0;
			if (DATA_BUFFER != null)
			{
				saveCounter = readInt();                              
			}
		}
		else if (type == 1)
		{
			DATA_ARRAY_INDEX = 0;
			DATA_CLEANED = new byte[1024*10];
			writeInt(saveCounter);
			writeRecord(5, DATA_CLEANED);
			DATA_CLEANED = null;
		}
	}



  	

	void unlockAchievement(int achievement_id)
	{
		if(mode == 2){

			if (isLocked(achievement_id))
			{
				int i = achievement_id - 449;
				achievements[i][1] = 1;
				if (!unlockedList.startsWith(i+"~") && unlockedList.indexOf("~" + i + "~") == -1)
				{
					unlockedList += i + "~";
					unlockedCount++;
					queueMessage(getText(achievement_id));
				}
			}
		}
	}

	void resetUnlocked()
	{
		unlockedCount = 0;
		unlockedList = "";
	}
	boolean isLocked(int  achievement_id)
	{
		int i = achievement_id - 449;

		if (achievements != null)
		{
			if (achievements[i][1] == 1)
			{
				return false;
			}
			return true;
		}
		return false;
	}
	void checkCoinAchievements()
	{
			switch (coins)
			{
			case 5:
				unlockAchievement(449);
				break;
			case 10:
				unlockAchievement(450);
				break;
			case 20:
				unlockAchievement(451);
				break;
			case 25:
				unlockAchievement(452);
				break;
			case 50:
				unlockAchievement(453);
				break;
			case 100:
				unlockAchievement(454);
				break;
			case 150:
				unlockAchievement(455);
				break;
			case 200:
				unlockAchievement(456);
				break;
			case 500:
				unlockAchievement(457);
			}
	}

	int combo = 0;
	void resetCombo()
	{
		combo = 0;
	}

	void incrementPlayCount()
	{
		playCount++;
		syncCounters((byte)1);
		checkPlayAchievements();
	}


	void checkPlayAchievements()
	{
			switch (playCount)
			{
			case 5:
				unlockAchievement(468);
				break;
			case 10:
				unlockAchievement(469);
				break;
			case 25:
				unlockAchievement(470);
				break;
			case 50:
				unlockAchievement(471);
				break;
			case 100:
				unlockAchievement(472);
				break;
			case 500:
				unlockAchievement(473);
				break;
			case 1000:
				unlockAchievement(474);
				break;
			case 2000:
				unlockAchievement(475);
				break;
			case 3000:
				unlockAchievement(476);
				break;
			case 5000:
				unlockAchievement(477);
			}
	}

	void incrementMatches()
	{
		matchCount++;
		syncCounters((byte)1);
		checkMatchAchievements();
	}

	void checkMatchAchievements()
	{
			switch (matchCount)
			{
			case 5:
				unlockAchievement(458);
				break;
			case 10:
				unlockAchievement(459);
				break;
			case 25:
				unlockAchievement(460);
				break;
			case 50:
				unlockAchievement(461);
				break;
			case 100:
				unlockAchievement(462);
				break;
			case 500:
				unlockAchievement(463);
				break;
			case 1000:
				unlockAchievement(464);
				break;
			case 2000:
				unlockAchievement(465);
				break;
			case 3000:
				unlockAchievement(466);
				break;
			case 5000:
				unlockAchievement(467);
			}
	}

	void checkRunAchievements()
	{
		if (profile != null)
		{
			int runs = Integer.parseInt(profile[3]);

			if (runs >= 10)
			{
				unlockAchievement(484);
			}
			if (runs >= 25)
			{
				unlockAchievement(485);
			}
			if (runs >= 50)
			{
				unlockAchievement(486);
			}
			if (runs >= 100)
			{
				unlockAchievement(487);
			}
			if (runs >= 200)
			{
				unlockAchievement(488);
			}
			if (runs >= 500)
			{
				unlockAchievement(489);
			}
			if (runs >= 1000)
			{
				unlockAchievement(490);
			}
			if (runs >= 2000)
			{
				unlockAchievement(491);
			}
			if (runs >= 3000)
			{
				unlockAchievement(492);
			}
			if (runs >= 5000)
			{
				unlockAchievement(493);
			}
		}
	}

	void checkXpAchievements(int amount)
	{
		if (profile != null)
		{
			if (amount >= 10)
			{
				unlockAchievement(494);
			}
			if (amount >= 50)
			{
				unlockAchievement(495);
			}
			if (amount >= 500)
			{
				unlockAchievement(496);
			}
			if (amount >= 1000)
			{
				unlockAchievement(497);
			}
			if (amount >= 5000)
			{
				unlockAchievement(498);
			}
			if (amount >= 10000)
			{
				unlockAchievement(499);
			}
			if (amount >= 15000)
			{
				unlockAchievement(500);
			}
			if (amount >= 20000)
			{
				unlockAchievement(501);
			}
			if (amount >= 25000)
			{
				unlockAchievement(502);
			}
			if (amount >= 30000)
			{
				unlockAchievement(503);
			}
		}
	}

	void checkLevelAchievements(int level)
	{
		if (profile != null)
		{
			if (level >= 10)
			{
				unlockAchievement(504);
			}
			if (level >= 50)
			{
				unlockAchievement(505);
			}
			if (level >= 500)
			{
				unlockAchievement(506);
			}
			if (level >= 1000)
			{
				unlockAchievement(507);
			}
			if (level >= 5000)
			{
				unlockAchievement(508);
			}
			if (level >= 10000)
			{
				unlockAchievement(509);
			}
			if (level >= 15000)
			{
				unlockAchievement(510);
			}
			if (level >= 20000)
			{
				unlockAchievement(511);
			}
			if (level >= 25000)
			{
				unlockAchievement(512);
			}
			if (level >= 30000)
			{
				unlockAchievement(513);
			}
		}
	}
	void checkBigScoreAchievements(int score)
	{
		if (profile != null)
		{
			if (score >= 100)
			{
				unlockAchievement(514);
			}
			if (score >= 1000)
			{
				unlockAchievement(515);
			}
			if (score >= 20000)
			{
				unlockAchievement(516);
			}
			if (score >= 50000)
			{
				unlockAchievement(517);
			}
			if (score >= 100000)
			{
				unlockAchievement(518);
			}
		}
	}

	public int inningsRuns;
	public int inningsWickets;
	void resetInnings()
	{
		inningsRuns =0;
		inningsWickets = 0;
	}

	void checkWinAchievements()
	{
		if (winCount > 0)
		{
			unlockAchievement(478);
		}
		if (winCount >= 3)
		{
			unlockAchievement(479);
		}
		if (winCount >= 5)
		{
			unlockAchievement(480);
		}
		if (winCount >= 10)
		{
			unlockAchievement(481);
		}
		if (winCount >= 25)
		{
			unlockAchievement(482);
		}
		if (winCount >= 50)
		{
			unlockAchievement(483);
		}
	}

	void onServerResponse(int status, int rqstType, String serverResponse)
	{
		serverResponse = serverResponse.trim();
		System.out.println(" status : " + status + " rqstType : "+ rqstType + " serverResponse : "+ serverResponse);
		if (serverResponse == null || serverResponse.length() == 0)
		{
			return;
		}
		else if (rqstType == 34)
		{
			if (!serverResponse.startsWith("0"))
			{
				
				parseChallengeLog(serverResponse);
				http.enqueue("http://notify.example/fb/cricket_j2me/fbnotifupdate.jsp?gameid=" + gameId + "&id=" + userId + "&fbuid=" + facebookUid + "&tuid=" + screen.referrerId, 35);
			}
		}
		else if (rqstType == 35 || rqstType == 37)
		{
			// nothing to do for these replies
		}
		else if (rqstType == 29)
		{
			pendingProfileCode = "";
			syncProfileCode(1);
		}
		else if (rqstType == 36)
		{
			pendingPlayerName = "";
			syncPlayerName((byte)1);
		
		}
		else if (rqstType == 33)
		{
			System.out.println("rqstType="+rqstType+",serverResponse.trim()="+serverResponse.trim());
			parseScoreTable(serverResponse.trim());
		}

		else if (rqstType == 3 && screen.versionCode==null)
		{
			screen.parseRoster(serverResponse);

			for(int i=0;i<15;i++){
				if(i<5)
					playerRoles[i][0] =getText(192);
				if(i== 5)
					playerRoles[i][0] =getText(191);
				if(i== 6)
					playerRoles[i][0] =getText(194);
				if(i>6 && i <11)
					playerRoles[i][0] =getText(193);
				if(i>=11)
					playerRoles[i][0] =getText(195);	
			}
		}
	}
}

/*
 * Runs the menu screens of the game on an MIDP Canvas. Screens are driven by the shared static
 * ZombieAttack_N40.state: paint draws whatever that state calls for, and the key handlers change
 * it. Some states are transitional, so paint itself loads images, moves to a new state and hands
 * the display to menuCanvas or gameCanvas without waiting for input. The cursors, page counters
 * and score tables kept here are read both by paint and by keyPressed, moveCursorUp,
 * moveCursorDown and handleSelect, so a key press only shows up once the next repaint runs.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

 final class TextDrawer extends Canvas
{

    /**
     * Builds the menu, letter and country tables and loads the intro, loading, arrow and title
     * images. buttonImage stays null until loadImages runs, and the path to the main menu goes
     * through state 11112, which calls it.
     */
    public TextDrawer(ZombieAttack_N40 zombieattack_n40)
    {
        // Six name slots: indices 0 to 4 are the top-five table, and index 5 holds the entry for
        // the game just played. loadScores and handleSelect fill them.
        scoreNames = new String[] {
            "A", "B", "C", "D", "E", "F"
        };
        // Kept the same length as scoreNames; the score for the game just played is written into
        // index 5 before it is compared or saved.
        scores = (new int[] {
            0, 0, 0, 0, 0, 0
        });
        // A menu position plus 20 gives the state handleSelect jumps to, so this order must match
        // the state numbers. Index 0 is later rewritten to "Continue" or "Play Again", and index 2
        // toggles between "Sound On" and "Sound Off".
        mainMenuItems = (new String[] {
            "Start Game", "Instructions", "Sound On", "Top Score", "Global Scorecard", "About Acmegames", "Exit"
        });
        difficultyNames = (new String[] {
            "Blood Bath", "Carnage", "Suicidal"
        });
        pauseMenuItems = (new String[] {
            "Continue", "New Game", "Main Menu", "Exit"
        });
        // Its 26 entries line up with the 26 rows of countries, so countryIndex 0 to 25 indexes
        // both arrays.
        letters = (new String[] {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", 
            "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", 
            "u", "v", "w", "x", "y", "z"
        });
        midlet = zombieattack_n40;
        // One row per letter. Every row ends with "other", so no row is ever empty and regionIndex
        // 0 is always valid; letters with no countries hold only "other".
        countries = (new String[][] {
            {
                "Algeria", "Argentina", "Armenia", "Australia", "Austria", "Azerbaijan", "other"
            }, {
                "Bahrain", "Bangladesh", "Belgium", "Bolivia", "Bosnia", "Botswana", "Brazil", "Brunei", "Bulgaria", "other"
            }, {
                "Cambodia", "Canada", "Chile", "China", "Colombia", "Croatia", "Cuba", "Cyprus", "Czech Republic", "other"
            }, {
                "Denmark", "other"
            }, {
                "Ecuador", "Egypt", "Estonia", "Ethiopia", "other"
            }, {
                "Finland", "France", "other"
            }, {
                "Germany", "Ghana", "Greece", "other"
            }, {
                "Hong Kong", "Hungary", "other"
            }, {
                "India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "other"
            }, {
                "Jamaica", "Japan", "Jordan", "other"
            }, {
                "Kazakhstan", "Kenya", "Kuwait", "other"
            }, {
                "Latvia", "Lebanon", "Libya", "Lithuania", "other"
            }, {
                "Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico", "Morocco", "other"
            }, {
                "Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "other"
            }, {
                "Oman", "other"
            }, {
                "Pakistan", "Paraguay", "Peru", "Philippines", "Poland", "Portugal", "other"
            }, {
                "Qatar", "other"
            }, {
                "Romania", "Russia", "other"
            }, {
                "Saudi Arabia", "Serbia", "Singapore", "Slovakia", "Slovenia", "South Africa", "Spain", "Sri Lanka", "Sweden", "Switzerland", 
                "Syria", "other"
            }, {
                "Taiwan", "Tanzania", "Thailand", "Turkey", "other"
            }, {
                "Uganda", "Ukraine", "UAE", "United Kingdom", "United States", "Uruguay", "other"
            }, {
                "Venezuela", "Vietnam", "other"
            }, {
                "other"
            }, {
                "other"
            }, {
                "Yemen", "other"
            }, {
                "Zambia", "Zimbabwe", "other"
            }
        });
        // If any image fails to load, the trace is printed, that field and any loaded after it
        // stay null, and the constructor still completes.
        try
        {
            introImage = Image.createImage("/intro.png");
            loadingImage = Image.createImage("/loading.png");
            arrowImage = Image.createImage("/p.png");
            titleImage = Image.createImage("/mtitle.png");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Drops the references to the intro, loading, button and title images and asks for a garbage
     * collection. arrowImage is kept.
     */
    public final void releaseImages()
    {
        introImage = null;
        loadingImage = null;
        buttonImage = null;
        titleImage = null;
        System.gc();
    }

    /**
     * Calls gameCanvas.unloadImages before loading, so the game's images and the menu images are
     * not both held in memory. It then reloads the button and title images needed by every menu
     * screen.
     */
    private void loadImages()
    {
        midlet.gameCanvas.unloadImages();
        try
        {
        	buttonImage = Image.createImage("/btn1.png");
            titleImage = Image.createImage("/mtitle.png");
        }
        catch(Exception exception)
        {
            System.out.println((new StringBuffer()).append("Error in image loading").append(exception).toString());
        }
    }

    /**
     * Most cases redraw from scratch on each call. Transitional cases (15 to 18, 9999, 21111,
     * 11112) change state or switch the display, so the screen they lead to is drawn on a later
     * paint.
     */
    public final void paint(Graphics g)
    {
        g.setFont(midlet.font);
        g.setColor(0, 0, 0);
        // Clears a fixed 250 by 250 area before any case draws; the cases then paint their own
        // backgrounds over part of it.
        g.fillRect(0, 0, 250, 250);
        switch(ZombieAttack_N40.state)
        {
		case 0: // loading bar
            g.setColor(255, 255, 255);
            // The loading image is drawn with anchor 3, HCENTER|VCENTER, so it is centred on the
            // screen.
            g.fillRect(0, 0, midlet.screenWidth, 170);
			g.drawImage(loadingImage, midlet.screenWidth/ 2, midlet.screenHeight/2, 3);
			g.setColor(255, 255, 255);
			// A white 100-pixel track 20 pixels above the bottom; the red fill drawn next uses
			// progress as its width, so a progress of 40 fills 40 of the 100 pixels.
			g.fillRect(midlet.screenWidth/ 2-50, midlet.screenHeight-20, 100, 8);
			g.setColor(255, 0, 0);
			// Progress moves on once per paint, not per unit of time. At 5 per call the bar is
			// full after 20 repaints.
			progress+=5;
			g.fillRect(midlet.screenWidth/ 2-50, midlet.screenHeight-20, progress, 8);
			g.setColor(0, 0, 0);
			g.drawRect(midlet.screenWidth/ 2-50, midlet.screenHeight-20, 100, 8);
			if(progress >= 100)
			{
				progress = 0;
				// Splash mode 1 shows the logo splash (8888) before the intro; mode 0 goes
				// straight to the intro. Any other mode value leaves the state at 0, and progress
				// restarts from 0.
				switch (midlet.splashScreen.mode)
				{
					case 1:
						ZombieAttack_N40.state=8888;
					break;
					case 0:
						ZombieAttack_N40.state=1;
					break;
				}
			}
        	break;
        case 1: // intro
            // Anchor 17 is HCENTER|TOP, so the image is centred horizontally and hangs from y = 0.
            g.drawImage(introImage, midlet.screenWidth / 2, 0, 17);
            break;

        case 2: // main menu
            // The first menu paint after the intro only frees the intro and loading images and
            // draws nothing else. The menu appears on the next repaint, once both references are
            // null.
            if(introImage != null || loadingImage != null)
            {
                introImage = null;
                loadingImage = null;
                System.gc();
                break;
            }
            if(helpPage != 0)
            {
                helpPage = 0;
            }
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, 170);
            g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
            // Four entries are visible; the list scrolls once the cursor passes the fourth
            for(int i = 0; i < 4; i++)
            {
                // While the cursor is on one of the first four items, the window shows items 0 to
                // 3 and highlights the row equal to mainCursor.
                if(mainCursor < 4)
                {
                    if(i == mainCursor)
                    {
                        // Row i sits at screenHeight/6 + 27 + 15*i; for a 160-pixel-high screen
                        // that is y = 53, 68, 83, 98. The text is drawn 3 pixels lower than its
                        // button.
                        g.drawImage(buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 15 + 33, 17);
                        TextDrawer2.drawStyledText(g, mainMenuItems[i], midlet.screenWidth / 2, midlet.screenHeight / 6 - 3 + i * 15 + 33, 20, 0, TextDrawer2.selectedFont);
                    } else
                    {
                        g.drawImage(buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 15 + 33, 17);
                        TextDrawer2.drawStyledText(g, mainMenuItems[i], midlet.screenWidth / 2, midlet.screenHeight / 6 - 3 + i * 15 + 33, 20, 0, TextDrawer2.normalFont);
                    }
                    continue;
                }
                // Past the fourth item, the window is shifted so the cursor always sits on the
                // last row. For mainCursor 5 the rows show items 2, 3, 4 and 5, with item 5
                // highlighted.
                if(i == 3)
                {
                    g.drawImage(buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 15 + 33, 17);
                    TextDrawer2.drawStyledText(g, mainMenuItems[i + (mainCursor - 3)], midlet.screenWidth / 2, midlet.screenHeight / 6 - 3 + i * 15 + 33, 20, 0, TextDrawer2.selectedFont);
                } else
                {
                    g.drawImage(buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 15 + 33, 17);
                    TextDrawer2.drawStyledText(g, mainMenuItems[i + (mainCursor - 3)], midlet.screenWidth / 2, midlet.screenHeight / 6 - 3 + i * 15 + 33, 20, 0, TextDrawer2.normalFont);
                }
            }

            // Scroll markers are drawn at the right edge above and below the list, whatever the
            // cursor position.
            TextDrawer2.drawText(g, "{", midlet.screenWidth - 18, midlet.screenHeight / 6 - 8 + 25, 20);
            TextDrawer2.drawText(g, "}", midlet.screenWidth - 18, midlet.screenHeight - 20, 20);
            break;

        case 3: // story
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
            g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
            
            // The text array is rebuilt on every paint; drawPagedText uses pageIndex to choose
            // which slice to draw.
            textLines = (new String[] {
                       "", "Zombie Attack puts", "you in the middle", "of the action as", "you try to escape", "the ever advancing", "flesh eating zombie", "horde. The more you", "kill the more they", "come. Beware of the", 
                    	   "mutant zombies, who", "throw fire at you."
                    });
            // 12 lines at 6 per page give two pages, starting 35 pixels down.
            drawPagedText(g, textLines, 35, 6);
            // Anchor 33 is HCENTER|BOTTOM, so the arrow's bottom edge sits 25 pixels above the
            // screen bottom.
            g.drawImage(arrowImage, midlet.screenWidth / 2, midlet.screenHeight - 25, 33);
            
            break;

        // States 9 and 10 show the result picture that cases 17 and 18 put into introImage; 9
        // centres it, while 10 hangs it from the top.
        case 9:
        	g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
            g.drawImage(introImage, midlet.screenWidth/ 2, midlet.screenHeight/2, 3);
            break;
        case 10:
        	g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
            g.drawImage(introImage, midlet.screenWidth/ 2, 0, 17);
            break;
        case 13: // score submission prompt
        	g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, 170);
            
            textLines = (new String[] {
                 "Submit your score", "to compete with", "gamers all round", "the globe.", "(This feature", "will depend on", "carrier networks", "and handset", "compatibility.)"
              });
            
            drawPagedText(g, textLines, 5, 9);
            TextDrawer2.drawText(g, "No(#)", midlet.screenWidth - 25, midlet.screenHeight - 25, 20);
            TextDrawer2.drawText(g, "Yes(*)", 35, midlet.screenHeight - 25, 20);
            break;

        // Entered when the game is paused. It reloads the menu images, relabels the first menu
        // item, sets resumed, and hands the display to menuCanvas on the pause menu (state 100).
        case 15:
        	this.drawLoading(g);
            loadImages();
            mainMenuItems[0] = "Continue";
            resumed = true;
            pauseCursor = 0;
            ZombieAttack_N40.state = 100;
            screenMode = 0;
            midlet.display.setCurrent(midlet.menuCanvas);
            break;
        case 16:
        	this.drawLoading(g);
            loadImages();
            // After a finished game, the first menu item becomes "Play Again" and the flow goes to
            // the score submission prompt.
            mainMenuItems[0] = "Play Again";
            ZombieAttack_N40.state = 13;
            screenMode = 0;
            midlet.display.setCurrent(midlet.menuCanvas);
            break;
        case 17: // game failed
        	// The failure picture is loaded into introImage after loadImages, so state 9 can draw
        	// it; the key-5 handler then moves state 9 to 9999.
        	loadImages();
        	try {
        		introImage = Image.createImage("/gf.png");
            }
            catch(Exception exception)
            {
            exception.printStackTrace();
            }
        	this.drawLoading(g);
            mainMenuItems[0] = "Play Again";
            screenMode = 0;
            ZombieAttack_N40.state = 9;
            midlet.display.setCurrent(midlet.menuCanvas);
            break;
        case 18: // game succeeded
        	this.drawLoading(g);
        	loadImages();
        	try {
        		introImage = Image.createImage("/gs.png");
            }
            catch(Exception exception)
            {
            exception.printStackTrace();
            }
            mainMenuItems[0] = "Play Again";
            screenMode = 0;
            // State 10 shows the success picture loaded just above into introImage.
            ZombieAttack_N40.state = 10;
            midlet.display.setCurrent(midlet.menuCanvas);
            break;
        case 20: // difficulty selection
            // When the game was paused rather than ended (resumed is true), difficulty selection
            // is skipped and the display goes straight back to the game canvas.
            if(!resumed)
            {
            	g.setColor(0, 0, 0);
                g.fillRect(0, 0, midlet.screenWidth, 170);
                g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
                for(int i = 0; i < difficultyNames.length; i++)
                    if(i == difficultyCursor)
                    {
                        // Buttons are 16 pixels apart starting at y = 40, so the three
                        // difficulties sit at 40, 56 and 72, with text 2 pixels lower.
                        g.drawImage(buttonImage, midlet.screenWidth / 2, 40 + i * 16, 17);
                        TextDrawer2.drawStyledText(g, difficultyNames[i], midlet.screenWidth / 2, 40 + i * 16 + 2, 20, 0, TextDrawer2.selectedFont);
                    } else
                    {
                        g.drawImage(buttonImage, midlet.screenWidth / 2, 40 + i * 16, 17);
                        TextDrawer2.drawStyledText(g, difficultyNames[i], midlet.screenWidth / 2, 40 + i * 16 + 2, 20, 0, TextDrawer2.normalFont);
                    }

            } else
            {
                screenMode = 2;
                midlet.display.setCurrent(midlet.gameCanvas);
            }
            break;

        case 21: // instructions from the menu
		case 211: // instructions before the game starts
        	// helpPage runs 0 to 5. State 21 pages with the direction keys and shows scroll
        	// markers, while 211 advances through handleSelect and shows the arrow image instead.
        	switch (helpPage)
			{
				case 0:
					textLines = (new String[] {
							"Key", "UP/DOWN/LEFT/RIGHT", "to Move", "Press Joystick/5", "to Fire"
			        
					});
			            
					g.setColor(0, 0, 0);
					g.fillRect(0, 0, midlet.screenWidth, 170);
					g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
					drawPagedText(g, textLines, 50, 5);
				 				 

					// On the first page, state 21 shows only the marker for the next page; the
					// last page (case 5) shows only the marker for the previous one.
					if (ZombieAttack_N40.state == 21)
					{
					    TextDrawer2.drawStyledText(g, "Instructions", midlet.screenWidth / 2, 35, 20, 0, TextDrawer2.normalFont);
					    TextDrawer2.drawText(g, "}", midlet.screenWidth - 10, midlet.screenHeight - 35, 20);
					    break;
					} else {
						g.drawImage(arrowImage, midlet.screenWidth / 2, midlet.screenHeight - 25, 33);
			            break;
					}
				case 1:
					g.setColor(0, 0, 0);
					g.fillRect(0, 0, midlet.screenWidth, 170);
					g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
					 				 
					 TextDrawer2.drawText(g, "Ammunition Available", midlet.screenWidth / 2, 35, 20);
			        // The second pistol row reuses the same image with a rapid-fire label. Labels
			        // start 15 pixels to the right of the image width.
			        g.drawImage(midlet.gameCanvas.gunPistolImage, 10,50,20);
			        TextDrawer2.drawText(g, "Pistol", midlet.gameCanvas.gunPistolImage.getWidth()+15, 58, 0);
			        g.drawImage(midlet.gameCanvas.gunPistolImage, 10,75,20);
			        TextDrawer2.drawText(g, "Pistol", midlet.gameCanvas.gunPistolImage.getWidth()+15, 80, 0);
			        TextDrawer2.drawText(g, "(Rapid Fire)", midlet.gameCanvas.gunPistolImage.getWidth()+15, 87, 0);

					if (ZombieAttack_N40.state == 21)
					{
					    TextDrawer2.drawText(g, "{", midlet.screenWidth - 10, midlet.screenHeight - 35, 20);
					    TextDrawer2.drawText(g, "}", midlet.screenWidth - 10, midlet.screenHeight - 30, 20);
					    break;
					} else {
						g.drawImage(arrowImage, midlet.screenWidth / 2, midlet.screenHeight - 25, 33);
			            break;
					}
				case 2:
					g.setColor(0, 0, 0);
					g.fillRect(0, 0, midlet.screenWidth, 170);
					g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
					 				 
                    TextDrawer2.drawText(g, "Ammunition Available", midlet.screenWidth / 2, 35, 20);
			        g.drawImage(midlet.gameCanvas.gunAkImage, 10,50,20);
			        TextDrawer2.drawText(g, "AK 47", midlet.gameCanvas.gunAkImage.getWidth()+15, 58, 0);
			        g.drawImage(midlet.gameCanvas.gunShotgunImage, 10,75,20);
			        TextDrawer2.drawText(g, "Shotgun", midlet.gameCanvas.gunShotgunImage.getWidth()+15, 80, 0);

					if (ZombieAttack_N40.state == 21)
					{
					   TextDrawer2.drawText(g, "{", midlet.screenWidth - 10, midlet.screenHeight - 35, 20);
					   TextDrawer2.drawText(g, "}", midlet.screenWidth - 10, midlet.screenHeight - 30, 20);
					   break;
					} else {
						g.drawImage(arrowImage, midlet.screenWidth / 2, midlet.screenHeight - 25, 33);
			            break;
					}
				case 3:
					g.setColor(0, 0, 0);
					g.fillRect(0, 0, midlet.screenWidth, 170);
					g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
					 				 
                    TextDrawer2.drawText(g, "Ammunition Available", midlet.screenWidth / 2, 35, 20);
			        g.drawImage(midlet.gameCanvas.gunGrenadeImage, 10,50,20);
			        TextDrawer2.drawText(g, "Grenade", midlet.gameCanvas.gunGrenadeImage.getWidth()+15, 58, 0);

					if (ZombieAttack_N40.state == 21)
					{
					   TextDrawer2.drawText(g, "{", midlet.screenWidth - 10, midlet.screenHeight - 35, 20);
					   TextDrawer2.drawText(g, "}", midlet.screenWidth - 10, midlet.screenHeight - 30, 20);
					   break;
					} else {
						g.drawImage(arrowImage, midlet.screenWidth / 2, midlet.screenHeight - 25, 33);
			            break;
					}
				case 4:
					g.setColor(0, 0, 0);
					g.fillRect(0, 0, midlet.screenWidth, 170);
					g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
					 				 
			        // Anchor 6 is VCENTER|LEFT, so the zombie image is centred vertically on y =
			        // 70.
			        g.drawImage(midlet.gameCanvas.zombieDownImages[0], 10, 70, 6);
			        // killWeight is read from the game canvas on each paint, so the value shown
			        // follows whatever the game currently uses.
			        TextDrawer2.drawText(g,midlet.gameCanvas.killWeight+" points", midlet.gameCanvas.zombieDownImages[0].getWidth()+20, 70, 0);
                    TextDrawer2.drawText(g, "Scoring Points", midlet.screenWidth / 2, 35, 20);

					if (ZombieAttack_N40.state == 21)
					{
					   TextDrawer2.drawText(g, "{", midlet.screenWidth - 10, midlet.screenHeight - 35, 20);
					   TextDrawer2.drawText(g, "}", midlet.screenWidth - 10, midlet.screenHeight - 30, 20);
					   break;
					} else {
						g.drawImage(arrowImage, midlet.screenWidth / 2, midlet.screenHeight - 25, 33);
			            break;
					}
				case 5:
					g.setColor(0, 0, 0);
					g.fillRect(0, 0, midlet.screenWidth, 170);
					g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
					 				 
                    // Draw order forms one sprite: the back layer goes first, then the zombie,
                    // then the front layer, each offset by a pixel or two from the zombie's left
                    // edge.
                    g.drawImage(midlet.gameCanvas.bossImage1, 6+1,68+1,20);
			        g.drawImage(midlet.gameCanvas.zombieDownImages[0], 10, 70, 6);
			        g.drawImage(midlet.gameCanvas.bossImage2, 6+1,68+2,20);
			        TextDrawer2.drawText(g,midlet.gameCanvas.bossWeight+" points", midlet.gameCanvas.zombieDownImages[0].getWidth()+20, 70, 0);
	                TextDrawer2.drawText(g, "Scoring Points", midlet.screenWidth / 2, 35, 20);
			        // The fire image is placed from half the zombie image's height, so it moves
			        // with the sprite size.
			        g.drawImage(midlet.gameCanvas.fireImage, (10+midlet.gameCanvas.zombieDownImages[0].getHeight()/2)-8,45+2,17 );

					if (ZombieAttack_N40.state == 21)
					{
					   TextDrawer2.drawText(g, "{", midlet.screenWidth - 10, midlet.screenHeight - 35, 20);
					   break;
					} else {
						g.drawImage(arrowImage, midlet.screenWidth / 2, midlet.screenHeight - 25, 33);
			            break;
					}
			}
            break;
        case 23: // local top scores
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, 170);
            g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
            TextDrawer2.drawStyledText(g, "top score", midlet.screenWidth / 2, 35, 20, 0, TextDrawer2.normalFont);
            int y = 55;
            TextDrawer2.drawText(g, "Top5", 10, 45, 0);
            TextDrawer2.drawText(g, "Name", 45, 45, 0);
            TextDrawer2.drawText(g, "Score", 80, 45, 0);
            // Only the first five slots are listed; slot 5, the latest game's entry, is not shown.
            for(int z = 0; z < scores.length - 1; z++)
            {
                g.setColor(255, 255, 255);
                g.drawLine(10, y - 3, midlet.screenWidth - 15, y - 3);
                // Rank numbers are 1-based, so z = 0 prints "1".
                TextDrawer2.drawText(g, (new StringBuffer()).append("").append(z + 1).toString(), 13, y, 0);
                TextDrawer2.drawText(g, (new StringBuffer()).append("").append(scoreNames[z]).toString(), 45, y, 0);
                TextDrawer2.drawText(g, (new StringBuffer()).append("").append(scores[z]).toString(), 80, y, 0);
                y += 10;
            }

            break;

        case 24: // global scorecard notice
        	textLines = (new String[] {
                    "Retrieval of", "Global Scorecard", "will depend on", "carrier networks", "and handset", "compatibility"
                 });
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, 170);
            g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
            // 6 lines at 6 per page fit a single page, so drawPagedText draws no page markers
            // here.
            drawPagedText(g, textLines, 50, 6);
            TextDrawer2.drawStyledText(g, "Global Scorecard", midlet.screenWidth / 2, 40, 20, 0, TextDrawer2.normalFont);
            TextDrawer2.drawText(g, "Back(#)", midlet.screenWidth - 25, midlet.screenHeight - 25, 20);
			TextDrawer2.drawText(g, "Continue(*)", 38, midlet.screenHeight - 25, 20);
            break;
        case 25: // about
        	textLines = (new String[] {
                    "Did you know that", "Fugu is a fatal", "delicacy?", "Now experience", "the same heart", "pounding but yet", "deliciously prepared", "menu of games @", "www.acmegames.example", "What are you", 
                    "waiting for?", "Get Hooked!"
                 });
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, 170);
            g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
            TextDrawer2.drawStyledText(g, "About Acmegames", midlet.screenWidth / 2, 40, 20, 0, TextDrawer2.normalFont);
            // 12 lines at 6 per page give two pages; the direction keys change pageIndex in state
            // 25.
            drawPagedText(g, textLines, 55, 6);
            break;
        case 26: // exit
        	// Closes the splash screen, calls destroyApp(false) and then notifyDestroyed, so paint
        	// never comes back to this canvas.
        	midlet.splashScreen.close();
            midlet.destroyApp(false);
            midlet.notifyDestroyed();
            break;
        // Reached from state 9 by key 5. It frees every menu image, reloads the button and title
        // images and goes on to the scorecard (910).
        case 9999:
        	drawLoading(g);
        	releaseImages();
	        loadImages();
	        mainMenuItems[0] = "Play Again";
	        screenMode = 0;
	        ZombieAttack_N40.state = 910;
	        midlet.display.setCurrent(midlet.menuCanvas);
	        break;
	    // Pause items are 16 pixels apart starting at screenHeight/4 + 4; the text is 2 pixels
	    // below its button.
	    case 100: // pause menu
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, 170);
            g.drawImage(titleImage, midlet.screenWidth / 2, 5, 17);
            for(int i = 0; i < pauseMenuItems.length; i++)
                if(i == pauseCursor)
                {
                    g.drawImage(buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 4 - 8 + i * 16 + 12, 17);
                    TextDrawer2.drawStyledText(g, pauseMenuItems[i], midlet.screenWidth / 2, midlet.screenHeight / 4 - 6 + i * 16 + 12, 20, 0, TextDrawer2.selectedFont);
                } else
                {
                    g.drawImage(buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 4 - 8 + i * 16 + 12, 17);
                    TextDrawer2.drawStyledText(g, pauseMenuItems[i], midlet.screenWidth / 2, midlet.screenHeight / 4 - 6 + i * 16 + 12, 20, 0, TextDrawer2.normalFont);
                }
            break;

        case 910: // scorecard
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
            g.setColor(255, 255, 255);
            TextDrawer2.drawText(g, "Scorecard", midlet.screenWidth / 2, 0, 20);
            g.drawImage(midlet.gameCanvas.zombieDownImages[0], 15, 20, 6);
            // Each line shows kills x points : product; for example 12 kills at 10 points reads
            // "12 x 10 : 120".
            TextDrawer2.drawText(g, midlet.gameCanvas.killCount+" x "+midlet.gameCanvas.killWeight+" : "+midlet.gameCanvas.killWeight*midlet.gameCanvas.killCount, midlet.gameCanvas.zombieDownImages[0].getWidth()+25, 20, 0);
            g.drawImage(midlet.gameCanvas.bossImage1, 12,20+midlet.gameCanvas.zombieDownImages[0].getHeight()+10-1,20 );
            g.drawImage(midlet.gameCanvas.zombieDownImages[0], 15, 20+midlet.gameCanvas.zombieDownImages[0].getHeight()+10, 6);
            g.drawImage(midlet.gameCanvas.bossImage2, 12,20+midlet.gameCanvas.zombieDownImages[0].getHeight()+10,20 );
            g.drawImage(midlet.gameCanvas.fireImage, (10+midlet.gameCanvas.zombieDownImages[0].getHeight()/2)-8,15+midlet.gameCanvas.zombieDownImages[0].getHeight()-8,17 );
            TextDrawer2.drawText(g,midlet.gameCanvas.bossKillCount+" x "+midlet.gameCanvas.bossWeight+" : "+midlet.gameCanvas.bossWeight*midlet.gameCanvas.bossKillCount, midlet.gameCanvas.zombieDownImages[0].getWidth()+25, 10+midlet.gameCanvas.zombieDownImages[0].getHeight()+15, 0);
            // The total is the game canvas's own score field, not recomputed here from the two
            // products above.
            TextDrawer2.drawText(g, new StringBuffer().append("Total Score: ").append(midlet.gameCanvas.score).toString(), midlet.screenWidth/ 2, 20+midlet.gameCanvas.zombieDownImages[0].getHeight()*2+5, 20);
            g.drawImage(arrowImage, midlet.screenWidth / 2, midlet.screenHeight - 25, 33);
            break;
        // Shown while control passes back to the game canvas; only a "LOADING..." strip is drawn
        // over the cleared area.
        case 999:
        	g.setColor(255, 255, 255);
            g.fillRect(0, midlet.screenHeight - 20, midlet.screenWidth, 20);
            g.setColor(0, 0, 0);
            g.drawString("LOADING...", midlet.screenWidth / 2, midlet.screenHeight - 18, 17);
            break;
        case 1111: // warning
            textLines = (new String[] {
                    "WARNING: The shock", "and horror of this", "game is unusually", "intense. It is not", "a game for the", "faint-hearted."
                 });

        	g.setColor(0, 0, 0);
            g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
            // The warning screen draws whatever loadingImage holds; state 21111 has just replaced
            // it with a different picture.
            g.drawImage(loadingImage, midlet.screenWidth / 2, 0, 17);
            // 6 lines at 10 per page fit one page, so no markers are drawn.
            drawPagedText(g, textLines, 55, 10);
            break;
        case 8888: // splash before the intro
        	g.setColor(255, 255, 255);
            g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
            g.drawImage(midlet.splashScreen.logoImage, midlet.screenWidth/2, midlet.screenHeight/2, 3);
            // The logo stays up for 20 repaints (progress reaches 100 in steps of 5). The
            // showCount increment records each completed showing.
            progress+=5;
            if(progress >= 100)
            {
                progress = 0;
                ZombieAttack_N40.state=1;
                midlet.splashScreen.showCount ++;
            }
            break;
        case 88888: // splash before difficulty selection
        	g.setColor(255, 255, 255);
            g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
            g.drawImage(midlet.splashScreen.logoImage, midlet.screenWidth/2, midlet.screenHeight/2, 3);
            progress+=5;
            if(progress >= 100)
            {
                progress = 0;
                // This splash leads to difficulty selection rather than to the intro.
                ZombieAttack_N40.state=20;
                midlet.splashScreen.showCount ++;
            }
            break;
            
        case 99999: // country selection: letter row, then countries for that letter
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, 128, 320);
            TextDrawer2.drawStyledText(g, "your country", midlet.screenWidth / 2, 5, 20, 0, TextDrawer2.selectedFont);
            TextDrawer2.drawStyledText(g, "{", 5, 17, 20, 0, TextDrawer2.selectedFont);
            TextDrawer2.drawStyledText(g, "}", midlet.screenWidth - 4, 17, 20, 0, TextDrawer2.selectedFont);

            // Eleven letter slots, 10 pixels apart starting at x = 13.
            for(int nIter = 0; nIter < 11; nIter++)
            {
                if(countryIndex < 11)
                {
                    // For letters 0 to 10 the window is fixed, and the highlight moves within it.
                    if(nIter == countryIndex)
                    {
                        TextDrawer2.drawStyledText(g, letters[nIter], 13 + nIter * 10, 17, 20, 0, TextDrawer2.selectedFont);
                    } else
                    {
                        TextDrawer2.drawStyledText(g, letters[nIter], 13 + nIter * 10, 17, 20, 0, TextDrawer2.normalFont);
                    }
                    continue;
                }
                // Past the eleventh letter, the window slides so the chosen letter always sits in
                // the last slot. For countryIndex 15 the slots show letters[5] to letters[15].
                if(nIter == 10)
                    TextDrawer2.drawStyledText(g, letters[nIter + (countryIndex - 10)], 13 + nIter * 10, 17, 20, 0, TextDrawer2.selectedFont);
                else
                    TextDrawer2.drawStyledText(g, letters[nIter + (countryIndex - 10)], 13 + nIter * 10, 17, 20, 0, TextDrawer2.normalFont);
            }

            // Rows of up to five entries are drawn in full, 10 pixels apart from y = 37.
            if(countries[countryIndex].length <= 5)
            {
                for(int nIter2 = 0; nIter2 < countries[countryIndex].length; nIter2++)
                    if(nIter2 == regionIndex)
                    {
                        TextDrawer2.drawStyledText(g, countries[countryIndex][nIter2], midlet.screenWidth/ 2, 37 + nIter2 * 10, 20, 0, TextDrawer2.selectedFont);
                    } else
                    {
                        TextDrawer2.drawStyledText(g, countries[countryIndex][nIter2], midlet.screenWidth/ 2, 37 + nIter2 * 10, 20, 0, TextDrawer2.normalFont);
                    }

            } else
            {
                // Longer rows show a five-entry window. Once regionIndex reaches 5, the selected
                // entry is pinned to the fifth row; for regionIndex 7 the rows show entries 3 to
                // 7, with entry 7 at y = 77.
                for(int nIter1 = 0; nIter1 < 5; nIter1++)
                    if(regionIndex < 5)
                    {
                        if(nIter1 == regionIndex)
                        {
                            TextDrawer2.drawStyledText(g, countries[countryIndex][nIter1], midlet.screenWidth/ 2, 37 + nIter1 * 10, 20, 0, TextDrawer2.selectedFont);
                        } else
                        {
                            TextDrawer2.drawStyledText(g, countries[countryIndex][nIter1], midlet.screenWidth/ 2, 37 + nIter1 * 10, 20, 0, TextDrawer2.normalFont);
                        }
                    } else
                    if(nIter1 == 4)
                        TextDrawer2.drawStyledText(g, countries[countryIndex][nIter1 + (regionIndex - 4)], midlet.screenWidth/ 2, 37 + 4 * 10, 20, 0, TextDrawer2.selectedFont);
                    else
                        TextDrawer2.drawStyledText(g, countries[countryIndex][nIter1 + (regionIndex - 4)], midlet.screenWidth/ 2, 37 + nIter1 * 10, 20, 0, TextDrawer2.normalFont);

                // Up and down markers are drawn only for rows that scroll.
                TextDrawer2.drawText(g, "{", midlet.screenWidth/ 2, 30, 20);
                TextDrawer2.drawText(g, "}", midlet.screenWidth/ 2, 85, 20);
            }
            g.drawImage(arrowImage, midlet.screenWidth /2, midlet.screenHeight - 25, 33);
            break;
        case 21111:
        	// The old loading image is released before the next picture is loaded into the same
        	// field, so both are never held at once. The warning screen (1111) then draws it.
        	loadingImage = null;
        	System.gc();
        	try {
        		loadingImage = Image.createImage("/pg.png");
            }
            catch(Exception exception)
            {
            exception.printStackTrace();
            }
        	ZombieAttack_N40.state = 1111;
        	break;
        case 11112:
        	// After the warning, every menu image is freed and then reloaded before entering the
        	// main menu. This also makes sure buttonImage is loaded.
        	releaseImages();
        	loadImages();
        	ZombieAttack_N40.state = 2;
        	break;
       
        }
        g.setColor(0, 0, 0);
        // Fills 250 by 250 black starting at the bottom-right corner of the midlet's screen size.
        g.fillRect(midlet.screenWidth, midlet.screenHeight, 250, 250);
    }
  
    public final void refresh()
    {
        // Only queues a repaint; paint runs later on the event thread, so state changes made
        // before this call are what it sees.
        repaint();
    }

    /**
     * Each negative key code is handled together with the numeric key code listed beside it. Every
     * branch returns without drawing; the change shows on the next paint.
     */
    public final void keyPressed(int keycode)
    {
        switch(keycode)
        {
        case -7:
        case Canvas.KEY_POUND:
           	// On the global scorecard notice, '#' goes back to the main menu and resets paging.
           	if(ZombieAttack_N40.state == 24)
           	{
                pageIndex = 0;
                ZombieAttack_N40.state = 2;
                return;
            }
           	// '#' at the submission prompt means no online submission. returnToResults false later
           	// sends the country screen back to the main menu instead of to submitForm.
           	if(ZombieAttack_N40.state == 13)
            {
                returnToResults = false;
                // The current score is stored in slot 5 before the comparison, so it is in place
                // when the name form saves it.
                scores[5] = midlet.gameCanvas.score;
                // A score below all of the top five needs no name entry
                if(midlet.gameCanvas.score < scores[0] && midlet.gameCanvas.score < scores[1] && midlet.gameCanvas.score < scores[2] && midlet.gameCanvas.score < scores[3] && midlet.gameCanvas.score < scores[4])
                {
                    pageIndex = 0;
                    ZombieAttack_N40.state = 2;
                    midlet.display.setCurrent(midlet.menuCanvas);
                    return;
                }
                // At least one of the top five is not above the new score, so a name is asked for.
                midlet.display.setCurrent(midlet.nameForm);
                return;
        	}
            return;
        case -6:
		case Canvas.KEY_STAR:
			// '*' accepts online submission. From state 11 it opens submitForm, and from 13 it
			// opens the name form, with returnToResults set so the flow returns to submitForm
			// afterwards.
			if(ZombieAttack_N40.state == 11)
            {
                returnToResults = true;
                midlet.display.setCurrent(midlet.submitForm);
            } else
	            if(ZombieAttack_N40.state == 13)
	            {
	                returnToResults = true;
	                midlet.display.setCurrent(midlet.nameForm);
            	}
        	// States 10, 7, 13 and 11 do not take '*' as a menu selection; every other state
        	// passes it to handleSelect.
        	if(ZombieAttack_N40.state == 10 || ZombieAttack_N40.state == 7 || ZombieAttack_N40.state == 13 || ZombieAttack_N40.state == 11)
                    return;
                handleSelect();
            return;
        case -5:
        case Canvas.KEY_NUM5:
            // inputBlocked is checked first, so while it is set key 5 does nothing in any state.
            if(inputBlocked)
                return;
            // States 10, 7, 13, 11 and 9 are excluded from the general select. State 9 has its own
            // step to 9999, and the others ignore key 5.
            if(ZombieAttack_N40.state != 10 && ZombieAttack_N40.state != 7 && ZombieAttack_N40.state != 13 && ZombieAttack_N40.state != 11 && ZombieAttack_N40.state != 9)
            {
            	handleSelect();
            	return;
            }
            if(ZombieAttack_N40.state == 9)
            {
                ZombieAttack_N40.state = 9999;
                midlet.display.setCurrent(midlet.menuCanvas);
            }
            return;
        case -4:
        case Canvas.KEY_NUM6:
        	if(inputBlocked)
                return;
            if(ZombieAttack_N40.state == 99999)
            {
                // Moves one letter right, wrapping from the last letter (25) to the first.
                if(countryIndex >= 25)
                    countryIndex = 0;
                else
                    countryIndex++;
            }
            // The country cursor returns to the row's first entry on every press, in any state, so
            // it can never point past the end of a shorter row.
            regionIndex = 0;
            return;
        case -3:
        case Canvas.KEY_NUM4:
        	if(inputBlocked)
                return;
            if(ZombieAttack_N40.state == 99999)
            {
                // At the first letter, adding 25 gives 25, the last letter, so the list wraps
                // backwards.
                if(countryIndex <= 0)
                    countryIndex += 25;
                else
                    countryIndex--;
    		}
            regionIndex = 0;
            return;
        case -2:
            switch(ZombieAttack_N40.state)
            {
            case 3:
            case 25:
                // Pages forward on the story and about screens. drawPagedText clamps pageIndex to
                // the page count on the next paint, so pressing past the last page is harmless.
                pageIndex++;
                break;
            case 21:
                // helpPage stops at 5, the last help page.
                if(helpPage < 5)
                    helpPage++;
                break;
            }
            // Always runs too. It moves whichever cursor belongs to the current state and does
            // nothing in other states.
            moveCursorDown();
            return;
        case -1:
        	if(ZombieAttack_N40.state == 21 && helpPage > 0)
        		helpPage--;
        	// pageIndex may go to 0 or below here; drawPagedText raises it back to 1.
        	if(ZombieAttack_N40.state == 25 || ZombieAttack_N40.state == 3)
        		pageIndex--;
        	moveCursorUp();
        	return;
        case Canvas.KEY_NUM2:
        	moveCursorUp();
        	return;
        case Canvas.KEY_NUM8:
        	moveCursorDown();
        	return;
        }
        
    }

    /**
     * Each list wraps, so moving up from the first item selects the last one. For the seven main
     * menu items, 0 goes to 6.
     */
    private void moveCursorUp()
    {
    	if(inputBlocked)
            return;
    	if(ZombieAttack_N40.state == 2)
        {
            mainCursor--;
            if(mainCursor < 0)
                mainCursor = mainMenuItems.length - 1;
            return;
        }
    	if(ZombieAttack_N40.state == 20)
        {
            difficultyCursor--;
            if(difficultyCursor < 0)
                difficultyCursor = difficultyNames.length - 1;
            return;
        }
    	if(ZombieAttack_N40.state == 100)
        {
            pauseCursor--;
            if(pauseCursor < 0)
                pauseCursor = pauseMenuItems.length - 1;
            return;
        }
    	if(ZombieAttack_N40.state == 99999)
        {
            regionIndex--;
            // The wrap uses the length of the current letter's row, so it lands on that row's
            // "other" entry.
            if(regionIndex < 0)
                regionIndex = countries[countryIndex].length - 1;
        }
    }

    /**
     * Mirrors moveCursorUp: moving past the last item wraps to 0, and the country cursor wraps
     * within the current letter's row.
     */
    private void moveCursorDown()
    {
    	if(inputBlocked)
            return;
    	if(ZombieAttack_N40.state == 2)
        {
            mainCursor++;
            if(mainCursor >= mainMenuItems.length)
                mainCursor = 0;
            return;
        }
    	if(ZombieAttack_N40.state == 20)
        {
            difficultyCursor++;
            if(difficultyCursor >= difficultyNames.length)
                difficultyCursor = 0;
            return;
        }
    	if(ZombieAttack_N40.state == 100)
        {
            pauseCursor++;
            if(pauseCursor >= pauseMenuItems.length)
                pauseCursor = 0;
            return;
        }
    	if(ZombieAttack_N40.state == 99999)
        {
            regionIndex++;
            if(regionIndex >= countries[countryIndex].length)
                regionIndex = 0;
        }
    }
    
    // Acts on the selection key for the current screen
    private void handleSelect()
    {
        // Top scores, menu instructions and about all return to the main menu, and paging resets
        // so the next paged screen starts on page 1.
        if(ZombieAttack_N40.state == 23 || ZombieAttack_N40.state == 21 || ZombieAttack_N40.state == 25)
        {
        	pageIndex = 0;
        	ZombieAttack_N40.state = 2;
        }
        else 
        	if(ZombieAttack_N40.state == 1)
        {
            // Selecting on the intro goes through 21111, which loads the warning picture and then
            // shows the warning (1111).
            ZombieAttack_N40.state = 21111;
		} else 
			if(ZombieAttack_N40.state == 1111)
		{
		    // The next paint for 11112 swaps in the menu images and opens the main menu.
		    ZombieAttack_N40.state = 11112;
		} else 
			if(ZombieAttack_N40.state == 2 && mainCursor == 2)
        {
            // Sound state is kept in the item label itself, with midlet.muted set to match: 1 for
            // off, 0 for on.
            if(mainMenuItems[2].equals("Sound On"))
            {
                mainMenuItems[2] = "Sound Off";
                midlet.muted = 1;
            } else
            if(mainMenuItems[2].equals("Sound Off"))
            {
                mainMenuItems[2] = "Sound On";
                midlet.muted = 0;
            }
        } 
        else 
        	if(ZombieAttack_N40.state == 2)
        {
            // "Play Again" starts a new game, through the logo splash when splash mode is 1 and
            // straight to difficulty selection otherwise. resumed is cleared so state 20 draws the
            // difficulty list.
            if(mainMenuItems[0].equals("Play Again") && mainCursor == 0)
            {
            	resumed = false;
                if(midlet.splashScreen.mode == 1)
                    ZombieAttack_N40.state = 88888;
                else
                    ZombieAttack_N40.state = 20;
                
            } else
            {
                // Position plus 20 picks the screen: 0 gives 20 (difficulty), 1 gives 21, 3 gives
                // 23, 4 gives 24, 5 gives 25 and 6 gives 26 (exit). Position 2 is handled by the
                // sound branch above.
                ZombieAttack_N40.state = mainCursor + 20;
                // "Continue" in the first slot overrides the state set just above. It resumes the
                // paused game, shows the loading strip state (999) and hands the display back to
                // the game canvas.
                if(mainMenuItems[0].equals("Continue") && mainCursor == 0)
                {
                    ZombieAttack_N40.state = 999;
                    midlet.gameCanvas.resume();
                    screenMode = 2;
                    midlet.display.setCurrent(midlet.gameCanvas);
                }
            }
        } else
        if(ZombieAttack_N40.state == 100)
        {
            // Pause items by position: 0 continue, 1 new game, 2 main menu, 3 exit.
            switch(pauseCursor)
            {
            case 0:
            	ZombieAttack_N40.state = 999;
            	screenMode = 2;
                midlet.display.setCurrent(midlet.gameCanvas);
                break;
            
            // A new game from the pause menu follows the same path as "Play Again", and clearing
            // resumed makes state 20 draw the difficulty list.
            case 1:
                resumed = false;
                if(midlet.splashScreen.mode == 1)
                    ZombieAttack_N40.state = 88888;
                else
                    ZombieAttack_N40.state = 20;
                midlet.display.setCurrent(midlet.menuCanvas);
                break;

            case 2:
                pageIndex = 0;
                ZombieAttack_N40.state = 2;
                midlet.display.setCurrent(midlet.menuCanvas);
                break;

            case 3:
                ZombieAttack_N40.state = 26;
                break;

            default:
                break;
            }
        } else
        if(ZombieAttack_N40.state == 20)
        {
            // This reads difficultyCursor before the reset at the end of the method; each
            // difficulty sets a boss count of 1, 2 or 3 and calls its own init.
            switch(difficultyCursor)
            {
            case 0:
                midlet.gameCanvas.bossCount = 1;
                midlet.gameCanvas.initSmall();
                break;

            case 1:
                midlet.gameCanvas.bossCount = 2;
                midlet.gameCanvas.initMedium();
                break;

            case 2:
            	midlet.gameCanvas.bossCount = 3;
            	midlet.gameCanvas.initLarge();
                break;
            }
            // The game canvas starts from its state 0, and the menu shows the story (state 3)
            // before play.
            midlet.gameCanvas.state = 0;
            ZombieAttack_N40.state = 3;
            midlet.display.setCurrent(midlet.menuCanvas);
        } else if(ZombieAttack_N40.state == 24)
        {
        	// Continuing from the global scorecard notice hands the display to scoreScreen with
        	// request type 1.
        	ZombieAttack_N40.state = 12;
            midlet.scoreScreen.requestType = 1;
            midlet.display.setCurrent(midlet.scoreScreen);
        } else if(ZombieAttack_N40.state == 3)
        {
        	// The story leads into the pre-game instructions from their first page.
        	helpPage = 0;
        	ZombieAttack_N40.state = 211;
        	midlet.display.setCurrent(midlet.menuCanvas);
        } else if(ZombieAttack_N40.state == 211)
        {
        	// Each select in state 211 shows the next help page; after page 5 the help resets and
        	// play starts on the game canvas.
        	if(helpPage < 5)
        		helpPage++;
        	else{
        		helpPage = 0;
        		screenMode = 2;
                midlet.display.setCurrent(midlet.gameCanvas);        		
        	}
        			
        }
        else if(ZombieAttack_N40.state == 212)
        {
        	screenMode = 2;
            midlet.display.setCurrent(midlet.gameCanvas);
        }
        else if(ZombieAttack_N40.state == 910)
        {
        	// From the scorecard, selecting goes to the score submission prompt.
        	ZombieAttack_N40.state = 13;
        	midlet.display.setCurrent(midlet.menuCanvas);
        } else if(ZombieAttack_N40.state == 99999)
        {
            // regionIndex is always within the current row, because both the cursor moves and the
            // letter changes keep it in range.
            midlet.nameForm.country = countries[countryIndex][regionIndex];
            // The score and the name from the name form are written into slot 5 of menuCanvas's
            // tables before saveScore runs.
            midlet.menuCanvas.scores[5]=midlet.gameCanvas.score;
            midlet.menuCanvas.scoreNames[5] = midlet.nameForm.playerName;
            midlet.nameForm.saveScore();
            // After saving, the flow goes to online submission when '*' was chosen earlier,
            // otherwise back to the main menu.
            if(returnToResults)
            {
                ZombieAttack_N40.state = 11;
                midlet.submitForm.setScore(midlet.gameCanvas.score, midlet.nameForm.playerName);
                midlet.display.setCurrent(midlet.submitForm);
            } else
            {
                pageIndex = 0;
                ZombieAttack_N40.state = 2;
                midlet.display.setCurrent(midlet.menuCanvas);
            }
        }
        // Runs after every select in every state, so the difficulty list always opens with its
        // first entry highlighted.
        difficultyCursor = 0;
    }

    /**
     * Draws a 15-pixel white strip at the bottom with black centred text; anchor 17 hangs the text
     * from the strip's top.
     */
    private void drawLoading(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, midlet.screenHeight - 15, midlet.screenWidth, 15);
        g.setColor(0, 0, 0);
        g.drawString("LOADING...", midlet.screenWidth / 2, midlet.screenHeight - 15, 17);
    }

    /**
     * Draws the text four times, one pixel left, right, down and up, in the first colour, then
     * once on top in the second colour, which leaves a one-pixel outline. Anchor 17 makes x the
     * horizontal centre.
     */
    public static void drawOutlinedText(Graphics g, String s, int x, int y, int r, int g1, int b1, int r2, int g2, 
            int b2)
    {
        g.setColor(r, g1, b1);
        g.drawString(s, x - 1, y, 17);
        g.drawString(s, x + 1, y, 17);
        g.drawString(s, x, y + 1, 17);
        g.drawString(s, x, y - 1, 17);
        g.setColor(r2, g2, b2);
        g.drawString(s, x, y, 17);
    }

    // Draws one page of linesPerPage lines starting at top, with arrows for the pages before and after
    private void drawPagedText(Graphics g, String theText[], int top, int linesPerPage)
    {
        // Page count rounds up: 12 lines at 6 per page give 2, and 9 lines at 5 per page give 2.
        if(theText.length % linesPerPage == 0)
            pageCount = theText.length / linesPerPage;
        else
            pageCount = (theText.length / linesPerPage) + 1;
        // Keeps pageIndex within 1 to pageCount, so the key handlers can move it freely without
        // going past either end. A single-page text always draws page 1.
        if(pageIndex < 1)
            pageIndex = 1;
        if(pageIndex > pageCount)
            pageIndex = pageCount;
        // Page p covers indices (p-1)*linesPerPage to p*linesPerPage-1. For 9 lines, 5 per page and
        // page 2, that is 5 to 9, and each line is placed 9 pixels below the one before, starting
        // at top.
        for(int i = pageIndex * linesPerPage - linesPerPage; i < pageIndex * linesPerPage; i++)
        {
            TextDrawer2.drawText(g, theText[i], midlet.screenWidth / 2, top + (i - pageIndex * linesPerPage + linesPerPage) * 9, 20);
            // Stops the loop after the last line, so a short final page does not read past the
            // array end; in the example above, index 9 is never read.
            if(i == theText.length - 1)
                i = 100;
        }

        // Page 1 of several shows only the down marker, the last page shows only the up marker,
        // and middle pages show both.
        if(pageIndex == 1 && pageCount != 1)
        {
            TextDrawer2.drawText(g, "}", midlet.screenWidth - 10, midlet.screenHeight - 30, 20);
        } else
        if(pageIndex == pageCount && pageCount != 1)
        {
            TextDrawer2.drawText(g, "{", midlet.screenWidth - 10, midlet.screenHeight - 35, 20);
        } else
        if(pageCount > 1)
        {
        	TextDrawer2.drawText(g, "{", midlet.screenWidth - 10, midlet.screenHeight - 35, 20);
            TextDrawer2.drawText(g, "}", midlet.screenWidth - 10, midlet.screenHeight - 30, 20);
        }
    }
    
    // Format: name@score/name*score~name^score(name)score!name#score%name&score[$data], last character is the level
	final void loadScores(String s)
    {
        // indexOf finds the first occurrence of each delimiter, so names must not contain any of
        // them. If a parse fails part way, the earlier slots keep their new values and the later
        // ones keep their old values.
        try
        {
            scoreNames[0] = s.substring(0, s.indexOf('@'));
            scores[0] = Integer.parseInt(s.substring(s.indexOf('@') + 1, s.indexOf('/')));
            scoreNames[1] = s.substring(s.indexOf('/') + 1, s.indexOf('*'));
            scores[1] = Integer.parseInt(s.substring(s.indexOf('*') + 1, s.indexOf('~')));
            scoreNames[2] = s.substring(s.indexOf('~') + 1, s.indexOf('^'));
            scores[2] = Integer.parseInt(s.substring(s.indexOf('^') + 1, s.indexOf('(')));
            scoreNames[3] = s.substring(s.indexOf('(') + 1, s.indexOf(')'));
            scores[3] = Integer.parseInt(s.substring(s.indexOf(')') + 1, s.indexOf('!')));
            scoreNames[4] = s.substring(s.indexOf('!') + 1, s.indexOf('#'));
            scores[4] = Integer.parseInt(s.substring(s.indexOf('#') + 1, s.indexOf('%')));
            scoreNames[5] = s.substring(s.indexOf('%') + 1, s.indexOf('&'));
            // With a '$' present, the last score ends at '$'; without one, it runs up to the final
            // character, the level.
            if(s.indexOf("$") != -1)
            {
            scores[5] = Integer.parseInt(s.substring(s.indexOf('&') + 1, s.indexOf('$')));
            midlet.profileData = s.substring(s.indexOf('$') + 1, s.length());
            }
            else
            {
                scores[5] = Integer.parseInt(s.substring(s.indexOf('&') + 1, s.length() - 1));
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Runs even if parsing failed. It sets profileData to the text between '$' and the final
        // character; with no '$', indexOf gives -1, so it takes the whole string minus its final
        // character.
        midlet.profileData = s.substring(s.indexOf('$') + 1, s.length()-1);
        // The final character must be a digit; a NumberFormatException here is thrown out of
        // loadScores, since it is outside the try.
        level = Integer.parseInt(s.substring(s.length() - 1));
    }
    
    /**
     * 1-based page of the current paged text; drawPagedText clamps it, and returning to the main
     * menu resets it to 0.
     */
    public int pageIndex;
    /**
     * Current instructions page, 0 to 5; the main menu paint resets it to 0.
     */
    public int helpPage;
    /**
     * Counts 0 to 100 in steps of 5 for the loading bar and the logo splashes; it is reset to 0
     * whenever it reaches 100, so it stays within byte range.
     */
    byte progress;
    /**
     * While true, key 5, the left and right keys, and both cursor moves are ignored.
     */
    boolean inputBlocked;
    /**
     * Set by '*' and cleared by '#' on the prompts. It decides whether confirming a country leads
     * to submitForm or to the main menu.
     */
    boolean returnToResults;
    /**
     * Set when the menu is entered from a paused game. State 20 then goes straight back to the
     * game canvas; starting a new game clears it.
     */
    boolean resumed;
    String scoreNames[];
    int scores[];
    
    String mainMenuItems[];
    String difficultyNames[];
    String pauseMenuItems[];
    String textLines[];
    int mainCursor;
    int pauseCursor;
    /**
     * Set to 0 whenever the menu canvas takes over and to 2 whenever the game canvas is shown.
     */
    int screenMode;
    int difficultyCursor;
    String letters[];
    String countries[][];
    /**
     * Index into letters and countries, 0 to 25.
     */
    int countryIndex;
    /**
     * Index into the current letter's row of countries; reset to 0 whenever the letter changes.
     */
    int regionIndex;
    /**
     * Recomputed by every drawPagedText call from the text it was given.
     */
    int pageCount;
    ZombieAttack_N40 midlet;
    Image loadingImage;
    Image introImage;
    Image buttonImage;
    Image titleImage;
    Image arrowImage;
    /**
     * Set from the last character of the string passed to loadScores.
     */
    int level;
    
}

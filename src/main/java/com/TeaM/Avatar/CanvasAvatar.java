/*
 * Serves as the game's only drawing surface and its shared hub: static fields hold the active
 * screen, the dialog, HUD and overlay panels, touch and key flags, and the layout metrics that
 * other classes read and write. Each onDraw call runs one logic step in runGame, then paints one
 * frame in drawFrame. runGame advances transitions, the info banner, scroll inertia and the active
 * screen, and routes input to the overlay, popup, HUD or screen in that order. onTouchEvent turns
 * scaled touch positions into held, dragged and tapped flags, and runGame clears the one-frame
 * flags at the end of each pass. setCanvasAct and setSize derive the logical screen size, the
 * bottom-bar buttons and the row sizes, then ask the existing screens to redo their layout.
 */
package com.TeaM.Avatar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Vector;

import screen.DialogPanel;
import screen.ExtraPanel;
import screen.GameSettings;
import screen.GameState;
import screen.HelpScreen;
import screen.HudPanel;
import screen.ImageLoader;
import screen.IntroScreen;
import screen.InventoryScreen;
import screen.MainScreen;
import screen.MenuScreen;
import screen.Overlay;
import screen.Overlay2;
import screen.ParticleEffects;
import screen.PauseScreen;
import screen.RankScreen;
import screen.ResourcePack;
import screen.ScoreScreen;
import screen.SettingsScreen;
import screen.ShopScreen;
import screen.StageScreen;
import screen.WorldScreen;

import unnamed.Callback;
import unnamed.Camera;
import unnamed.ChatScreen;
import unnamed.Drawable;
import unnamed.ExitScreen;
import unnamed.FloatingText;
import unnamed.GameController;
import unnamed.GraphicsContext;
import unnamed.Layout;
import unnamed.LevelScreen;
import unnamed.LoaderScreen;
import unnamed.LoadingScreen;
import unnamed.MapScreen;
import unnamed.MathUtil;
import unnamed.MenuItem;
import unnamed.PopupPanel;
import unnamed.ResultScreen;
import unnamed.ScrollText;
import unnamed.Scroller;
import unnamed.Session;
import unnamed.TextRenderer;
import unnamed.Texts;
import unnamed.TitleScreen;
import unnamed.TouchPoint;
import unnamed.Tutorial;
import unnamed.Uploader;

/**
 * Implements SurfaceHolder.Callback so that surface creation starts the render thread and surface
 * destruction stops it. Nearly all state is static, and each new instance overwrites instance and
 * the shared fields.
 */
public class CanvasAvatar extends SurfaceView implements SurfaceHolder.Callback {

	/** The current active screen */
	public static GameSettings currentScreen;

	/**
	 * The show methods fill this panel and set overlay to it, so it takes input and painting ahead
	 * of the screen.
	 */
	public static DialogPanel dialogPanel;

	/** The heads up display panel */
	public static HudPanel hud;
	/**
	 * Repositioned by setSize whenever it is not null.
	 */
	public static ExtraPanel extraPanel;

	/**
	 * When not null it is updated in place of the popup, the HUD and the screen, and it is painted
	 * in place of the HUD panel; hideDialog clears it.
	 */
	public static Overlay2 overlay;
	public static ParticleEffects particles;
	public static GameState gameState;
	public static Scroller scroller;
	/**
	 * Updated only when overlay is null and no tutorial runs; setSize drops it while a screen is
	 * current.
	 */
	public static PopupPanel popup;
	/**
	 * Updated only while no overlay is shown, ticked on every logic step, and painted above the
	 * touch controls.
	 */
	public static Tutorial tutorial;
	/**
	 * Five bar units: 25 at scale 1 (barUnit 30/6) and 50 at scale 2 (barUnit 64/6), and zero
	 * while setSize leaves barUnit at 0.
	 */
	public static int bottomBarHeight;
	/**
	 * screenHeight minus 190*scale, with a floor of 170*scale; at scale 1 a height of 240 gives
	 * 50, which is raised to 170.
	 */
	public static int boardHeight;
	/**
	 * Total heap in KB divided by 17, at least 60; a 16384 KB heap gives 963.
	 */
	public static int cacheLimit;
	public static int maxEntries;

	/**
	 * Created in the constructor.
	 */
	public static Texts texts;
	/**
	 * Rebuilt by setSize near the top-right corner.
	 */
	public static TouchPoint closeTouch;
	/**
	 * Tiled every 30 px across the info banner.
	 */
	public static Bitmap bannerImage;

	/**
	 * Set by the constructor; onDraw only runs game logic while it is true.
	 */
	private static boolean running;
	/**
	 * Emptied on each touch down; each move appends the scaled point.
	 */
	private static Vector touchHistory;
	private static int memoryKb;

	/**
	 * Its window manager supplies the display size in updateLayout, so it must be set before any
	 * layout runs.
	 */
	public static Activity activity;
	public static CanvasAvatar instance;
	public static Resources resources;

	public static Context context;

	/**
	 * Logical width, halved when scaleFactor is 2.
	 */
	public static int screenWidth;
	/**
	 * Logical height after the halving, reduced again by bottomBarHeight in setSize.
	 */
	public static int screenHeight;
	/** Center X */
	public static int centerX;
	/** Center Y */
	public static int centerY;
	public static int layoutHeight;

	/**
	 * Set on every ACTION_UP; this class does not reset it.
	 */
	public static boolean touchReleased;
	/** Whether the current touch state is held down */
	public static boolean touchHeld;
	/** Set when a touch is released as a tap */
	public static boolean tapped;
	/**
	 * Set on touch down and cleared at the end of each runGame pass.
	 */
	public static boolean pressed;
	/** Whether the current touch is a possible tap */
	public static boolean tapCandidate;

	/**
	 * Latest touch position in logical pixels, that is, the raw position divided by scaleFactor.
	 */
	public static int curX;
	public static int curY;

	/**
	 * Logical position of the last touch down, used by the drag thresholds and by dragDeltaX and
	 * dragDeltaY.
	 */
	public static int downX;
	public static int downY;

	/**
	 * Incremented once per runGame pass; periodic cache trimming keys off it.
	 */
	public static int frameCount;

	/**
	 * A single shared context that onDraw points at each frame's Canvas.
	 */
	public static GraphicsContext canvasBuffer = new GraphicsContext();

	/**
	 * 1 or 2. When it is 2, updateLayout has halved the screen size, onDraw scales the canvas up
	 * and touch coordinates are divided back down.
	 */
	public static int scaleFactor = 1;

	/**
	 * Indexed by key slot 0 to 13; consumeKey reads and clears an entry.
	 */
	public static boolean[] keyPressed = new boolean[14];

	public static boolean[] keyHeld = new boolean[14];

	public static boolean[] keyReleased = new boolean[14];

	/**
	 * Together with clickSuppressed, this can block one tap: a release that is blocked resets both
	 * flags, so only that single release is swallowed.
	 */
	public static boolean clickEnabled = true;
	public static boolean clickSuppressed = false;

	/**
	 * Updated each logic step and painted after the screen, except on the result and loading
	 * screens.
	 */
	public static Vector drawables = new Vector();

	public static boolean layoutReady = true;
	public static boolean paused = false;

	/**
	 * Queue of ScrollText; only the head is drawn and scrolled, and it is removed once it has
	 * passed its endX.
	 */
	public static Vector infoMessages = new Vector();

	/** -1 when no transition is running */
	public static int transitionState = -1;

	private static boolean imagesLoaded = false;

	/**
	 * The three bottom-bar hit areas, placed by setSize and tested by pressedButtonIndex.
	 */
	public static TouchPoint buttons[] = new TouchPoint[3];

	/** The height of the navigation buttons */
	public static int buttonHeight = 30;

	/**
	 * Reset to 0 whenever setInfoSV queues a message.
	 */
	public static int infoOffset = 0;

	public static String otherPlatform = "other_android";
	public static String cardPlatform = "card_android";
	public static String onPlatform = "on_android";

	/**
	 * Updated at the end of each logic step and drawn in camera space on every screen.
	 */
	public static Vector floatingTexts = new Vector();

	/**
	 * Shared cancel item appended to confirm dialogs; reset replaces it with an item built from
	 * -1.
	 */
	public static MenuItem closeItem = new MenuItem(Texts.no, new CloseCallback());

	/**
	 * Current banner height in pixels, from 0 up to 15*scale, so it fits in a byte.
	 */
	public static byte infoScroll = 0;
	public static boolean largeLayout = true;
	/**
	 * True once a touch has moved more than 5 px from where it went down; cleared on down and up.
	 */
	public static boolean dragged = false;

	/**
	 * Class that getDrawableId reflects over.
	 */
	private static Class drawableClass = R.drawable.class;

	long lastTime;

	private Display display;

	/** Used to offset everything by Y in transition states */
	private int transitionOffset;
	/** Used for indicating the frame of the transition animation */
	private int animFrame;

	/**
	 * The render thread is created unstarted in the constructor and replaced in surfaceCreated.
	 */
	private RenderThread renderThread;

	/**
	 * Order matters: instance is set before setCanvasAct, so setSize takes its instance-present
	 * branches and subtracts the bottom bar. setSize also runs before the panels exist, which is
	 * why it checks each one for null. reset must come after hud is created.
	 */
	public CanvasAvatar(Context context) {
		super(context);

		CanvasAvatar.context = context;
		resources = getResources();

		// Not started here; surfaceCreated builds and starts a fresh one.
		this.renderThread = new RenderThread(this, this);
		instance = this;

		System.gc();
		CloseCallback.init();

		// Computes layout through updateLayout and setSize before any panel exists.
		this.setCanvasAct(GameMidlet.instance);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		requestFocus();
		getHolder().addCallback(this);
		setSize();

		texts = new Texts();
		new MathUtil();

		hud = new HudPanel();
		dialogPanel = new DialogPanel();
		particles = new ParticleEffects();
		extraPanel = new ExtraPanel();
		gameState = new GameState();
		scroller = new Scroller();
		GameController.getInstance().resetLayout();

		touchHistory = new Vector();

		running = true;

		// Needs hud, so it comes after the panels.
		reset();

		// For example, a 16384 KB heap gives 963; a 640 KB heap gives 37, which is raised to 60.
		memoryKb = (int) (Runtime.getRuntime().totalMemory() / 1024L);
		cacheLimit = memoryKb / 17;
		if (cacheLimit < 60) {
			cacheLimit = 60;
		}

	}

	/** Format score in the form <number>.<order>.<order>... */

	public static String formatScore(int score) {
		// k only caps the loop; each pass strips the lowest three digits and pads them to three
		// places. Example 1234567: ".567", then ".234.567", then 1 is below 1000 and is prepended,
		// giving "1.234.567". 5000 gives "5.000" and 0 gives "0". For -1000 or below, k is not
		// positive, so the result is an empty string.
		int k = score / 1000 + 1;
		String str = "";
		for (int i = 0; i < k; i++) {
			if (score < 1000) {
				str = String.valueOf(score) + str;
				break;
			}
			int part = score % 1000;
			if (part == 0) {
				str = ".000" + str;
			} else if (part < 10) {
				str = "." + "00" + part + str;
			} else if (part < 100) {
				str = "." + "0" + part + str;
			} else {
				str = "." + part + str;
			}
			score /= 1000;
		}
		return str;
	}

	/**
	 * Amounts at or below zero are omitted; (1500, 20, false) gives "1.500" plus xuUnit, " - ",
	 * then "20" plus secondCurrency. If both amounts are non-positive, it returns "".
	 */
	public static String formatAmount(int amount1, int amount2,
			boolean longText) {
		String str = "";
		if (amount1 > 0) {
			str = str + formatScore(amount1) + (longText ? "Xu" : Texts.xuUnit);
		}
		if (amount2 > 0) {
			if (amount1 > 0) {
				str = str + " - ";
			}
			str = str + formatScore(amount2) + Texts.secondCurrency;
		}
		return str;
	}

	/**
	 * Rebuilds closeItem, resets the HUD and, if a screen is active, that screen.
	 */
	public static void reset() {
		closeItem = new MenuItem(Texts.no, -1);
		hud.reset();
		if (currentScreen != null) {
			currentScreen.reset();
		}
	}

	public static void addFloatingText(int value, int px, int type, int x,
			int cy) {
		// Passes px, type and value in that order to FloatingText, with -1 and no image.
		floatingTexts.addElement(new FloatingText(px, type, value, -1, null, cy));
	}

	public static void addFloatingImage(int value, int px, int type, int x,
			Bitmap img, int cy) {
		floatingTexts.addElement(new FloatingText(px, type, value, -1, img, cy));
	}

	/**
	 * Adds one pay option per positive price, labelled Texts.yes when only that currency is
	 * priced. With exactly one option the text names that single price; with zero or two options
	 * it lists both prices. The last option cancels through canceledCallback, or through closeItem
	 * when that is null.
	 */
	public static void showConfirm(int xuPrice, int secondPrice,
			Callback xuCallback, Callback secondCallback,
			Callback canceledCallback) {
		String message = "";
		Vector v = new Vector();

		if (xuPrice > 0) {
			v.addElement(new MenuItem(secondPrice <= 0 ? Texts.yes : Texts.payXu,
					xuCallback));
			message = " " + xuPrice + "xu";
		}
		if (secondPrice > 0) {
			v.addElement(new MenuItem(xuPrice <= 0 ? Texts.yes : Texts.secondCurrency,
					secondCallback));
			// Overwrites the xu message; this only matters when one option exists, because two
			// options use the choosePayment text.
			message = " " + secondPrice + Texts.secondCurrency;
		}

		String text;
		if (v.size() == 1) {
			text = Texts.confirmSpend + message + " " + Texts.no + " ?";
		} else {
			text = Texts.choosePayment + " \n" + xuPrice + "xu - " + secondPrice
					+ " " + Texts.secondCurrency;
		}

		if (canceledCallback == null) {
			v.addElement(closeItem);
		} else {
			v.addElement(new MenuItem(Texts.no, canceledCallback));
		}

		showDialog(text, v);
	}

	/**
	 * Clears every pressed slot except key; a key outside 0 to 13 clears all 14. allKeys has no
	 * effect here.
	 */
	public static void clearKeysExcept(int key, boolean allKeys) {
		for (int i = 0; i < 14; i++) {
			if (i != key) {
				keyPressed[i] = false;
			}
		}
	}

	/**
	 * Resets the translation and clips to the whole screen including the
	 * bottom bar
	 */
	public static void resetView(GraphicsContext g) {
		// Translating by the negative of the current offset returns to the origin. The clip
		// includes the bottom bar, because setSize has taken bottomBarHeight out of screenHeight.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.translate(0, 0);
		GraphicsContext.setClip(0, 0, screenWidth, screenHeight + bottomBarHeight);
	}

	public static void showMessage(String text) {
		// The dialog gets a single OK item built from -1 and no option list.
		dialogPanel.show(text, new MenuItem(Texts.ok, -1),
				null);
		overlay = dialogPanel;
	}

	/**
	 * Takes the confirm action as an int id rather than a Callback; closeItem is the second
	 * option.
	 */
	public static void showMessageWithButton(String text,
			int confirmCallback) {
		Vector v = new Vector();
		v.addElement(new MenuItem(Texts.yes, confirmCallback));
		v.addElement(closeItem);
		showDialog(text, v);
	}

	public static void addFloatingMessage(String text, int px, int type, int x,
			int color, int cy) {
		floatingTexts.addElement(new FloatingText(px, type, text, -1, color, cy));
	}

	public static void showMessageWithCallback(String text,
			Callback confirmCallback) {
		Vector v = new Vector();
		v.addElement(new MenuItem(Texts.yes, confirmCallback));
		v.addElement(closeItem);
		showDialog(text, v);
	}

	public static void showDialog(String text, Vector options) {
		// Passes a blank item built from -1 together with the option list.
		dialogPanel.show(text, new MenuItem("", -1), options);
		overlay = dialogPanel;
	}

	/**
	 * A touch only counts while the finger is held or on the logic step in which a tap registered.
	 */
	public static boolean isTouchInside(int sx, int sy, int sw, int sh) {
		if (touchHeld || tapped) {
			return isTouchInRect(sx, sy, sw, sh);
		}
		return false;
	}

	/** Used to clear the released key states */
	public static void clearHeldKeysExcept(int key, boolean allKeys) {
		// With allKeys false, it also drops pressed and touchHeld; with true, only the released
		// flags are cleared.
		if (!allKeys) {
			pressed = false;
			touchHeld = false;
		}

		for (int i = 0; i < 14; i++) {
			if (i != key) {
				keyReleased[i] = false;
			}
		}
	}

	/**
	 * When the HUD is shown and docked, drawing shifts right by half the panel width.
	 */
	public static void drawWithOffset(GraphicsContext g) {
		resetView(g);
		if (hud.visible && hud.docked) {
			g.translate(hud.panelWidth / 2, 0);
		}
	}

	/**
	 * Shows a dialog with no button; it stays until hideDialog clears both the sticky flag and
	 * overlay.
	 */
	public static void showStickyMessage(String message) {
		dialogPanel.show(message, null, null);
		dialogPanel.setSticky(true);
		overlay = dialogPanel;
	}

	public static void showMessageConfirm(String text, int confirmCallback) {
		Vector v = new Vector();
		v.addElement(new MenuItem(Texts.ok, confirmCallback));
		showDialog(text, v);
	}

	public static void showMessageConfirmCallback(String text,
			Callback confirmCallback) {
		Vector v = new Vector();
		v.addElement(new MenuItem(Texts.ok, confirmCallback));
		showDialog(text, v);
	}

	/** Tests whether a key was pressed and clears it */
	public static boolean consumeKey(int key) {
		// Clears both flags, so one press is handled once.
		if (keyPressed[key]) {
			keyReleased[key] = false;
			keyPressed[key] = false;
			return true;
		}
		return false;
	}

	public static boolean isTouchInRect(int sx, int sy, int sw, int sh) {
		// Inclusive on all edges: sx 0 and sw 10 match x from 0 to 10.
		return curX >= sx && curX <= sx + sw && curY >= sy && curY <= sy + sh;
	}

	/**
	 * Only starts a level if the session is not loaded yet. selectedStage counts from 1, so it is
	 * shifted down and floored at 0. options[4], the world and the stage index, select the map and
	 * goal arrays in that order.
	 */
	public static void loadCurrentLevel() {
		if (!Session.getInstance().loaded) {
			int stagenum = StageScreen.getInstance().selectedStage - 1;
			if (stagenum < 0) {
				stagenum = 0;
			}

			Session.getInstance().start(
					GameMidlet.levelMaps[GameController.getInstance().options[4]]
							[StageScreen.getInstance().selectedWorld][stagenum],
					GameMidlet.levelGoals[GameController.getInstance().options[4]]
							[StageScreen.getInstance().selectedWorld][stagenum]);

			Uploader.getInstance().prepare();
			Uploader.getInstance().setState((byte) 1);
		}
	}

	/**
	 * Paints back to front: screen, drawables, the Overlay singleton, popup, overlay or HUD panel,
	 * touch controls, tutorial, floating texts and info banner. Transition bars and the hover
	 * decision come after that.
	 */
	private void drawFrame(GraphicsContext g) {
		g.translate(0, 0);
		// When transitionState is 0, the whole scene is skipped; only the black bars and the
		// loading animation are drawn.
		if (transitionState != 0) {
			if (currentScreen != null) {
				// A docked, visible HUD pushes the screen down by 30 px.
				if (hud.visible
						&& hud.docked) {
					resetView(g);
					g.translate(0, 30);
				}
				currentScreen.paint(g);
			}

			if (drawables.size() > 0) {
				if (currentScreen != ResultScreen.instance
						&& currentScreen != LoadingScreen.instance) {
					for (int i = 0; i < drawables.size(); i++) {
						Drawable d = (Drawable) drawables.elementAt(i);
						d.paint(g);
					}
				}
			}
			if (Overlay.visible) {
				Overlay.getInstance().paint(g);
			}
			if (popup != null) {
				popup.paint(g);
			}
			// While a dialog overlay is shown, the HUD panel is not painted.
			if (overlay != null) {
				overlay.paint(g);
			} else if (hud.visible) {
				hud.paintPanel(g);
			}

			// && binds tighter than ||. The controls are hidden when there is no screen, or when
			// the screen is neither the main screen nor the level screen while playing and the
			// state id is neither 24 nor 53. They are always hidden on the exit and score screens.
			if (currentScreen == null || currentScreen != MainScreen.getInstance()
					&& (currentScreen != LevelScreen.getInstance() || !LevelScreen.playing)
					&& GameState.stateId != 24
					&& GameState.stateId != 53
					|| currentScreen == ExitScreen.getInstance()
					|| currentScreen == ScoreScreen.instance) {

				// Leaving a screen that had the pad active clears its direction and the key and
				// touch flags, so that input does not carry over.
				if (TouchPad.active) {
					TouchPad.direction = 0;
					clearAllKeys();
					clearKeys();
				}
				if (currentScreen != null) {
					currentScreen.touchControls.visible = false;
				}
				TouchPad.active = false;
				TouchPad.held = false;
			} else {
				currentScreen.touchControls.visible = true;
				currentScreen.touchControls.paint(g);
			}


			if (tutorial != null) {
				tutorial.paint(g);
			}

			// The floating texts are drawn on every screen, shifted by the
			// camera position.
			resetView(g);
			// Floating texts use world coordinates, so the camera offset is subtracted before they
			// are painted.
			g.translate(-Camera.getInstance().x, -Camera.getInstance().y);
			for (int index = 0; index < floatingTexts.size(); index++) {
				FloatingText text = (FloatingText) floatingTexts.elementAt(index);
				text.paint(g);
			}
			resetView(g);

			if (infoScroll > 0) {
				g.translate(-g.getTranslateX(), -g.getTranslateY());
				GraphicsContext.setClip(0, 0, screenWidth, screenHeight);
				g.setColor(0);
				// Enough 30 px tiles to span the width: 320 px needs 11. Each tile's top sits at
				// infoScroll-30, so the strip slides down as the banner grows.
				for (int i = 0; i < screenWidth / 30 + 1; i++) {
					GraphicsContext.drawImage(bannerImage, i * 30, infoScroll - 30, 0);
				}
				g.fillRect(0, infoScroll, screenWidth, 1);
				if (infoMessages.size() > 0) {
					resetView(g);
					// Centres the text in the banner: scale 1 with infoScroll 15 gives 7 - 7 = 0.
					int textY = infoScroll / 2 - GameSettings.scale * 15 / 2;
					// Clips the text to one small-font row so it scrolls only inside the banner.
					GraphicsContext.setClip(0, textY,
							screenWidth, Layout.smallHeight + 2);
					ScrollText st = (ScrollText) infoMessages.elementAt(0);
					ImageLoader.outlineFont.drawString(g, st.text, st.x,
							textY, 0);

					resetView(g);
				}
			} else {
				// Runs once the banner has fully retracted to 0.
				TextRenderer.infoShown = false;
			}
		}

		// ////////// BLACK LINE BACKGROUND FOR BUTTONS ////////////

		if (transitionState != -1) {
			// Two black bars cover the screen and part as transitionOffset grows. With
			// screenHeight 400 and offset 0, the top bar fills 0 to 300 and the bottom bar starts
			// at 100. At offset 300 the top bar is empty and the bottom bar starts at 400.
			resetView(g);
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			GraphicsContext.setClip(0, 0, screenWidth, screenHeight
					+ buttonHeight);
			g.setColor(0);
			g.fillRect(0, screenHeight, screenWidth, buttonHeight);
			g.fillRect(0, 0, screenWidth, (screenHeight / 4 * 3)
					- transitionOffset);
			g.fillRect(0, (screenHeight / 4) + transitionOffset, screenWidth, screenHeight
					/ 4 * 3 - transitionOffset + 2 + buttonHeight);
			// The spinner shows in every state except 1, the slide-out.
			if (transitionState != 1) {
				DialogPanel.loadingAnimation.drawFrame(animFrame, centerX, bottomBarHeight / 2
						+ centerY, 0, 3, g);
			}
		}

		// ////////// DRAW HOVER ////////////////////////////

		resetView(g);
		// On screens outside this list, hover is allowed only while no popup, overlay or HUD
		// covers the screen; when the state id is -1, hoverEnabled is left unchanged.
		if (GameState.stateId != -1
				&& currentScreen != RankScreen.getInstance()
				&& currentScreen != InventoryScreen.getInstance()
				&& currentScreen != ShopScreen.getInstance()
				&& currentScreen != SettingsScreen.getInstance()
				&& currentScreen != ExitScreen.getInstance()
				&& currentScreen != HelpScreen.getInstance()
				&& currentScreen != ScoreScreen.getInstance()
				&& currentScreen != LoadingScreen.getInstance()) {
			if (popup == null && overlay == null && !hud.visible) {
				currentScreen.hoverEnabled = true;
			} else {
				currentScreen.hoverEnabled = false;
			}
		}
	}

	public static void showCaution(String text) {
		dialogPanel.show(text, new MenuItem(Texts.cautionButton, -1),
				null);
		overlay = dialogPanel;
	}

	/**
	 * Android resource ids are nonzero, so a result of 0 means the name was not found.
	 */
	public static int getDrawableId(String idName) {
		int id;
		try {
			// This reflects a static int field of R.drawable by name. Any failure is logged and
			// yields 0.
			id = drawableClass.getField(idName).getInt(null);
		} catch (Exception e) {
			Log.e("MyTag", "Failure to get drawable id.", e);
			id = 0;
		}
		return id;
	}

	/**
	 * Clears the sticky flag too, so the next dialog does not inherit it.
	 */
	public static void hideDialog() {
		dialogPanel.setSticky(false);
		overlay = null;
	}

	public static void showWaitMessage() {
		showStickyMessage(Texts.waitMessage);
	}

	/**
	 * Drops tapped and all pressed flags; held and released flags stay.
	 */
	public static void clearKeys() {
		tapped = false;
		for (int i = 0; i < 14; i++) {
			keyPressed[i] = false;
		}
	}

	/** Used to clear the touch states and the released key states */
	public static void clearAllKeys() {
		// Leaves pressed and held key flags untouched.
		tapped = false;
		touchHeld = false;
		for (int i = 0; i < 14; i++) {
			keyReleased[i] = false;
		}
	}

	/** Used for clearing the held keys */
	public static void clearHeldKeys() {
		touchHeld = false;

		for (int i = 0; i < 14; i++) {
			keyHeld[i] = false;
		}
	}

	/**
	 * Tests the three bottom buttons in order, each buttonWidth by buttonHeight, and returns the
	 * first hit, or -1. It only reports hits under isTouchInside's held or tapped rule.
	 */
	public static int pressedButtonIndex() {
		for (int i = 0; i < 3; i++) {
			if (isTouchInside(buttons[i].x, buttons[i].y,
					GameSettings.buttonWidth, buttonHeight)) {
				return (i);
			}
		}
		return -1;
	}

	public static int currentTimeSeconds() {
		// Seconds since the epoch, truncated to int.
		return (int) (System.currentTimeMillis() / 1000L);
	}

	public static int dragDeltaX() {
		// Positive when the finger moved left of where it went down: down 100 and current 60 give
		// 40.
		return (downX - curX);
	}

	public static int dragDeltaY() {
		return (downY - curY);
	}

	/**
	 * Decides whether the menu icon may toggle the Overlay: nothing may cover the screen, the HUD
	 * may not be animating, the screen may not be one of those listed, and the loader may not be
	 * the popup.
	 */
	public static boolean canOpenMenu() {
		return overlay == null
				&& !hud.visible
				&& !hud.animating
				&& currentScreen != ScoreScreen
						.getInstance()
				&& currentScreen != MenuScreen.getInstance()
				&& currentScreen != StageScreen.instance
				&& currentScreen != ExitScreen.getInstance()
				&& currentScreen != HelpScreen.instance
				&& currentScreen != ResultScreen.instance
				&& currentScreen != LoadingScreen.instance
				&& currentScreen != PauseScreen.instance
				&& currentScreen != MenuScreen.getInstance()
				&& currentScreen != IntroScreen.instance
				&& currentScreen != InventoryScreen.instance
				&& currentScreen != SettingsScreen.instance
				&& currentScreen != MapScreen.instance && popup != LoaderScreen.getInstance();
	}

	/**
	 * Stricter than canOpenMenu: it also needs a loaded session, closed chat input and history,
	 * and a hidden Overlay.
	 */
	public static boolean canOpenPanel() {
		return currentScreen != RankScreen.instance
				&& Session.getInstance().loaded
				&& currentScreen != MenuScreen.getInstance()
				&& currentScreen != IntroScreen.instance
				&& currentScreen != MapScreen.getInstance()
				&& currentScreen != StageScreen.instance
				&& currentScreen != SettingsScreen.instance
				&& currentScreen != ExitScreen.getInstance()
				&& currentScreen != ScoreScreen.instance
				&& currentScreen != HelpScreen.instance
				&& currentScreen != PauseScreen.instance
				&& currentScreen != GameController.getInstance()
				&& !hud.visible
				&& !hud.animating
				&& currentScreen != LoadingScreen.instance
				&& currentScreen != ResultScreen.instance && !ChatScreen.inputOpen
				&& !ChatScreen.historyOpen && !Overlay.visible
				&& popup != LoaderScreen.getInstance()
				&& overlay == null;
	}

	public static void clearTouches() {
	}

	/**
	 * True only on the world, shop, chat (with history and input closed), inventory and rank
	 * screens, and only while nothing covers them and the loader is not the popup.
	 */
	public static boolean isOverlayAllowed() {
		return !hud.visible
				&& currentScreen != TitleScreen.instance
				&& overlay == null
				&& !Overlay.visible
				&& (currentScreen == WorldScreen.instance
						|| currentScreen == ShopScreen.instance
						|| currentScreen == ChatScreen.instance && !ChatScreen.historyOpen
						&& !ChatScreen.inputOpen
						|| currentScreen == TitleScreen.instance
						|| currentScreen == InventoryScreen.instance
						|| currentScreen == RankScreen.instance)
				&& popup != LoaderScreen.getInstance();
	}

	private void updateLayout() {
		// Reads the raw display size; later steps adjust it.
		this.display = CanvasAvatar.activity
				.getWindowManager().getDefaultDisplay();
		screenWidth = this.display.getWidth();
		screenHeight = this.display.getHeight();

		// imagesLoaded makes the large image set load at most once per process.
		if ((screenWidth > 600 && screenHeight > 400 || GameMidlet.largeScreen)
				&& !imagesLoaded) {
			imagesLoaded = true;
			ImageLoader.loadLarge();
		}

		// Two specific device models get a fixed trim of width or height.
		if (GameMidlet.deviceModel.compareTo("A101IT") == 0) {
			screenWidth -= 44;
		} else if (GameMidlet.deviceModel.compareTo("GT-P7500") == 0) {
			screenHeight -= 48;
		}

		// At scale 2, a screen below 760x450 switches off largeLayout.
		if ((screenWidth < 760 || screenHeight < 450)
				&& GameSettings.scale == 2) {
			largeLayout = false;
		}

		// Screens large enough in either orientation are halved and drawn at 2x. For example,
		// 800x480 fails the first test (480 < 600), passes the second, and becomes 400x240 with
		// scaleFactor 2.
		if (screenWidth > 400 && screenHeight > 600
				&& GameSettings.scale != 2) {

			screenWidth/=2;
			screenHeight/=2;

			scaleFactor = 2;

		} else if (screenWidth > 600 && screenHeight > 400
				&& GameSettings.scale != 2) {
			screenWidth/=2;
			screenHeight/=2;

			scaleFactor = 2;
		}

		// With the 400x240 example at scale 1: 240 - 190 = 50, raised to 170.
		boardHeight = screenHeight - GameSettings.scale * 190;
		if (boardHeight < GameSettings.scale * 170) {
			boardHeight = GameSettings.scale * 170;
		}

		centerX = screenWidth / 2;
		centerY = screenHeight / 2;

		layoutHeight = screenHeight;

	}

	/**
	 * Same as setSize; it recomputes all layout from the current display.
	 */
	public final void resize() {
		setSize();
	}

	/**
	 * The shared context is pointed at this canvas, then one logic step runs, then the frame is
	 * drawn. With scaleFactor 2 the canvas is scaled so that logical coordinates fill the physical
	 * surface.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		GraphicsContext g = canvasBuffer;
		GraphicsContext.setCanvas(canvas);

		if (running) {
			runGame();
		}

		if (scaleFactor == 1) {
			drawFrame(g);
		} else {
			canvas.scale(scaleFactor, scaleFactor);
			drawFrame(g);
		}

	}

	/**
	 * Any exception in a logic step is printed and swallowed, so onDraw still draws the frame.
	 */
	private void runGame() {
		try {
			frameCount++;

			// State 1 slides the bars apart by 15*scale per step; any other active state only
			// cycles the spinner frame through 0 to 7. At scale 1 with screenHeight 400, the slide
			// ends after 300/15 = 20 steps, when the offset reaches 3/4 of the height.
			if (transitionState != -1) {
				// Animate the transition
				if (transitionState == 1) {
					// Slide out
					transitionOffset += GameSettings.scale * 15;
				} else {
					animFrame++;
					if (animFrame >= 8) {
						animFrame = 0;
					}
				}
				if (transitionOffset >= screenHeight / 4 * 3) {
					transitionOffset = 0;
					transitionState = -1;
				}
			}

			// In state 0 all updates stop, including the end-of-step clearing of tapped and
			// pressed.
			if (transitionState != 0) {
				if (tutorial != null && overlay == null) {
					tutorial.update();
				}

				if (drawables.size() > 0) {
					for (int i = 0; i < drawables.size(); i++) {
						Drawable drawable = (Drawable) drawables.elementAt(i);
						drawable.update();
					}
				}

				if (currentScreen != null) {
					// The Overlay singleton only updates while the HUD is hidden.
					if (Overlay.visible && !hud.visible) {
						Overlay.getInstance().update();
					}

					// The banner shrinks by 1 px per step when the queue is empty and grows by 1
					// px up to 15*scale otherwise. The head message moves 3*scale px left per
					// step. Example at scale 1: width 320 and a 200 px text start at x 330 with
					// endX -200; after 177 steps x is -201 and the message is removed.
					if (infoMessages.size() <= 0) {
						if (infoScroll > 0) {
							infoScroll--;
						}
					} else {
						if (infoScroll < GameSettings.scale * 15) {
							infoScroll++;
						}
						ScrollText st = (ScrollText) infoMessages.elementAt(0);
						st.x -= GameSettings.scale * 3;
						if (st.x < st.endX) {
							infoMessages.removeElementAt(0);
						}
					}

					// tick runs every step, whereas update depends on the input routing below.
					currentScreen.tick();
					if (scroller.enabled) {
						Scroller scroll = scroller;
						if (!hud.visible && overlay == null) {
							// Fling inertia: each step adds v/15 to the position and removes v/20
							// from v, so v 300 moves 20 px and leaves 285. Past an edge, v is
							// first clamped to ±500, then cut by a fifth, and zeroed once |v/10|
							// is at most 10.
							if (scroll.velocityX != 0) {
								if (Scroller.scrollX < 0
										|| Scroller.scrollX > scroll.maxX) {
									if (scroll.velocityX > 500) {
										scroll.velocityX = 500;
									} else if (scroll.velocityX < -500) {
										scroll.velocityX = -500;
									}
									scroll.velocityX -= scroll.velocityX / 5;
									if (MathUtil
											.abs(scroll.velocityX / 10) <= 10) {
										scroll.velocityX = 0;
									}
								}
								Scroller.scrollX += scroll.velocityX / 15;
								Scroller.targetX = Scroller.scrollX;
								scroll.velocityX -= scroll.velocityX / 20;
							} else if (!dragged) {
								if (Scroller.scrollX < 0) {
									Scroller.targetX = 0;
								} else if (Scroller.scrollX > scroll.maxX) {
									Scroller.targetX = scroll.maxX;
								}
							}

							if (scroll.velocityY != 0) {
								if (Scroller.scrollY < 0
										|| Scroller.scrollY > scroll.maxY) {
									if (scroll.velocityY > 500) {
										scroll.velocityY = 500;
									} else if (scroll.velocityY < -500) {
										scroll.velocityY = -500;
									}
									scroll.velocityY -= scroll.velocityY / 5;
									if (MathUtil
											.abs(scroll.velocityY / 10) <= 10) {
										scroll.velocityY = 0;
									}
								}
								Scroller.scrollY += scroll.velocityY / 15;
								Scroller.targetY = Scroller.scrollY;
								scroll.velocityY -= scroll.velocityY / 20;
							} else if (!dragged) {
								if (Scroller.scrollY < 0) {
									Scroller.targetY = 0;
								} else if (Scroller.scrollY > scroll.maxY) {
									Scroller.targetY = scroll.maxY;
								}
							}

							// Ease the position towards the target in 1/16 steps
							if (Scroller.scrollX != Scroller.targetX) {
								// The remainder gains 4x the gap and the position moves by
								// remainder >> 4, so about a quarter of the gap closes each step,
								// and the low 4 bits carry the sub-pixel part. Target 100 from 0:
								// the remainder is 400, giving a move of 25 with 0 left. Then gap
								// 75: remainder 300, move 18, with 12 carried.
								scroll.stepX = ((Scroller.targetX - Scroller.scrollX) << 2);
								scroll.remainderX += scroll.stepX;
								Scroller.scrollX += scroll.remainderX >> 4;
								scroll.remainderX &= 15;
							}
							if (Scroller.scrollY != Scroller.targetY) {
								scroll.stepY = ((Scroller.targetY - Scroller.scrollY) << 2);
								scroll.remainderY += scroll.stepY;
								Scroller.scrollY += scroll.remainderY >> 4;
								scroll.remainderY &= 15;
							}
						}
					}
					// Input goes to the first layer present: dialog overlay, then popup (skipped
					// while a tutorial runs), then HUD, then the screen plus scroller.
					if (overlay != null) {
						overlay.update();
					} else if (popup != null) {
						if (tutorial == null) {
							popup.update();
						}
					} else if (hud.visible) {
						hud.updateInput();
						hud.updateState();

					} else {
						if (popup == null) {
							if (!Overlay.visible) {
								currentScreen.update();
							}
						}
						if (scroller.enabled) {
							scroller.update();
						}
					}

					// On steps 10, 30, 50 and so on, the particle cache is trimmed and a GC is
					// requested when free heap drops below 100 KB.
					if (frameCount % 20 == 10) {
						ParticleEffects.trimCache();

						if ((int) (Runtime.getRuntime().freeMemory() / 1024L) < 100) {
							System.gc();
						}

					}
				}
				if (tutorial != null) {
					Tutorial.tick();
				}
				// Clearing these here makes a tap or press last one logic step.
				tapped = false;
				pressed = false;
				for (int i = 0; i < floatingTexts.size(); i++) {
					((FloatingText) floatingTexts.elementAt(i)).update();
				}

			}

		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	/** Keeps the focus on key release */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// Returns true for every key-up, so none reach the default handling.
		requestFocus();
		return true;
	}

	/**
	 * To convert finger touch to pointer event.
	 * 
	 * @param event
	 *            motion event
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// getAction is not masked, so pointer-down and pointer-up events of extra fingers match no
		// case and are ignored.
		int action = event.getAction();
		int x;
		int y;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Dividing by scaleFactor converts physical pixels to the logical coordinates used
			// everywhere else.
			x = (int) event.getX() / scaleFactor;
			y = (int) event.getY() / scaleFactor;
			tapCandidate = true;
			pressed = true;
			dragged = false;
			touchHeld = true;
			downX = x;
			downY = y;
			touchHistory.removeAllElements();
			curX = x;
			curY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			x = (int) event.getX() / scaleFactor;
			y = (int) event.getY() / scaleFactor;
			// Both thresholds compare the previous position, because curX and curY are updated
			// only after this. A move over 5 px marks a drag, and a move over 10 px ends the tap
			// candidate.
			if (!dragged && (MathUtil.abs(downX - curX) > 5 || MathUtil
					.abs(downY - curY) > 5)) {
				dragged = true;
			}
			if (tapCandidate
					&& (MathUtil.abs(downX - curX) > 10 || MathUtil
							.abs(downY - curY) > 10)) {
				tapCandidate = false;
			}

			touchHistory.addElement(new TouchPoint(x, y));
			curX = x;
			curY = y;
			return true;
		case MotionEvent.ACTION_UP:
			x = (int) event.getX() / scaleFactor;
			y = (int) event.getY() / scaleFactor;
			dragged = false;
			touchReleased = true;
			curX = x;
			curY = y;

			// On screen modes 9 or 3, or mode 11 when the state id is not 21, a release on the
			// menu icon toggles the Overlay instead of tapping. The hit box is the icon centred on
			// menuIconPos and padded by 5*scale: a 20x20 icon at (300,10) at scale 1 covers x 285
			// to 315. touchHeld is still true here, which isTouchInside requires.
			if (canOpenMenu()
					&& (GameMidlet.screenMode == 9
							|| GameMidlet.screenMode == 3 || GameMidlet.screenMode == 11
							&& GameState.stateId != 21)
					&& isTouchInside(GameSettings.menuIconPos.x
							- GameSettings.menuIcon.getWidth() / 2 - GameSettings.scale
							* 5, GameSettings.menuIconPos.y
							- GameSettings.menuIcon.getHeight() / 2 - GameSettings.scale
							* 5, GameSettings.menuIcon.getWidth() + GameSettings.scale
							* 10, GameSettings.menuIcon.getHeight() + GameSettings.scale
							* 10)) {

				try {
					Overlay.visible = !Overlay.visible;
					pressed = false;
					if (Overlay.visible) {
						Overlay.getInstance().open(currentScreen);
					}
				} catch (Exception e) {
					// If opening fails, Overlay.visible stays toggled; only hover is switched off.
					currentScreen.hoverEnabled = false;
				}
				touchHeld = false;
				return true;
			}
			// A blocked release produces no tap and re-arms both flags for the next touch.
			if (clickEnabled && !clickSuppressed) {
				tapped = true;
			} else {
				clickEnabled = true;
				clickSuppressed = false;
			}
			touchHeld = false;
			return true;
		}
		return true;
	}

	/**
	 * updateLayout reads the activity, so the activity is stored first.
	 */
	public void setCanvasAct(Activity activity) {
		CanvasAvatar.activity = activity;
		updateLayout();
	}

	public void setInfoSV(String text) {
		// Ignored during the intro and for empty text. The message starts 10 px past the right
		// edge and ends when x drops below minus its width. Setting infoScroll to 1 starts the
		// banner growing.
		if (!IntroScreen.showing && !text.equals("")) {
			ScrollText st = new ScrollText(text, -ImageLoader.normalFont.getWidth(text));
			st.x = screenWidth + 10;
			infoMessages.addElement(st);
			if (infoScroll == 0) {
				infoScroll = 1;
			}
			infoOffset = 0;
		}
	}

	/**
	 * Runs updateLayout and then derives all sizes from the result. Font heights are measured
	 * before the dependent screens, panels and the resource pack are asked to relayout.
	 */
	public void setSize() {
		updateLayout();

		if (GameSettings.scale == 1) {
			// One twelfth of the height, kept within 25 to 50: 240 gives 20, which is raised to
			// 25. Before instance exists it is fixed at 25.
			GameSettings.rowHeight = CanvasAvatar.screenHeight / 12;
			if (GameSettings.rowHeight < 25 || instance == null) {
				GameSettings.rowHeight = 25;
			}
			if (GameSettings.rowHeight > 50) {
				GameSettings.rowHeight = 50;
			}
			Layout.barUnit = 0;
			// Button height 30 gives barUnit 5 once instance exists; screenHeight then loses 25 px
			// for the bottom bar. softKeyHeight is reset to 0 below in that case.
			GameSettings.softKeyHeight = buttonHeight = 30;
			if (instance != null) {
				Layout.barUnit = buttonHeight / 6;
				CanvasAvatar.screenHeight -= Layout.barUnit * 5;
			}
			bottomBarHeight = Layout.barUnit * 5;
			if (screenWidth <= 600) {
				// A width of 400 gives (400-15)/3 = 128 px per button.
				GameSettings.buttonWidth = (screenWidth - 15) / 3;
			} else {
				GameSettings.buttonWidth = 200;
			}
			// Left, centre and right buttons one bar unit above the reduced height. At width 400
			// and button width 128, x is 2, 200-64 = 136, and 400-128-2 = 270.
			buttons[0] = new TouchPoint(2, CanvasAvatar.screenHeight
					- Layout.barUnit, 2);
			buttons[1] = new TouchPoint(CanvasAvatar.centerX
					- GameSettings.buttonWidth / 2, CanvasAvatar.screenHeight
					- Layout.barUnit, 2);
			buttons[2] = new TouchPoint(screenWidth
					- GameSettings.buttonWidth - 2, CanvasAvatar.screenHeight - Layout.barUnit, 2);
			closeTouch = new TouchPoint(screenWidth - 5, 0, 1);
			if (instance != null) {
				GameSettings.softKeyHeight = 0;
			}

		} else {
			// At scale 2 the row is one ninth of the height, kept within 50 to 70.
			GameSettings.rowHeight = CanvasAvatar.screenHeight / 9;
			if (GameSettings.rowHeight < 50 || instance == null) {
				GameSettings.rowHeight = 50;
			}
			if (GameSettings.rowHeight > 70) {
				GameSettings.rowHeight = 70;
			}
			Layout.barUnit = 0;
			// Button height 64 gives barUnit 10 and a 50 px bottom bar. This branch also applies
			// the bar during the intro, even before instance exists.
			GameSettings.softKeyHeight = buttonHeight = 64;
			if (instance != null
					|| IntroScreen.showing) {
				Layout.barUnit = buttonHeight / 6;
				CanvasAvatar.screenHeight -= Layout.barUnit * 5;
			}
			bottomBarHeight = Layout.barUnit * 5;
			if (screenWidth < 750) {
				GameSettings.buttonWidth = (screenWidth - 15) / 3;
			} else {
				GameSettings.buttonWidth = 250;
			}
			// At scale 2 the buttons sit 1.5 bar units (15 px) above the reduced height.
			buttons[0] = new TouchPoint(
					2,
					CanvasAvatar.screenHeight - Layout.barUnit
							- Layout.barUnit / 2, 2);
			buttons[1] = new TouchPoint(
					CanvasAvatar.centerX - GameSettings.buttonWidth / 2,
					CanvasAvatar.screenHeight - Layout.barUnit
							- Layout.barUnit / 2, 2);
			buttons[2] = new TouchPoint(screenWidth
					- GameSettings.buttonWidth - 2, CanvasAvatar.screenHeight
					- Layout.barUnit - Layout.barUnit / 2, 2);
			closeTouch = new TouchPoint(screenWidth - 10, 0, 1);
			if (instance != null) {
				GameSettings.softKeyHeight = 0;
			}
		}

		// Font heights are stored as bytes.
		Layout.tinyHeight = (byte) ImageLoader.tinyFont.getHeight();
		Layout.smallHeight = (byte) ImageLoader.smallFont.getHeight();
		Layout.normalHeight = (byte) ImageLoader.normalFont.getHeight();
		Layout.bigHeight = (byte) ImageLoader.bigFont.getHeight();
		// Centres use the height after the bottom bar is removed.
		CanvasAvatar.layoutHeight = CanvasAvatar.screenHeight;
		CanvasAvatar.centerX = screenWidth / 2;
		CanvasAvatar.centerY = CanvasAvatar.screenHeight / 2;

		if (GameSettings.scale == 1) {
			Layout.padding = 5;
		} else {
			Layout.padding = 12;
		}

		// Each dependent layout is refreshed only if that object exists or is the current screen.
		RankScreen.getInstance().refreshLayout();
		Camera.getInstance().adjust(GameState.stateId);
		if (ExitScreen.instance != null) {
			ExitScreen.resetLayout();
		}

		if (TextRenderer.instance != null) {
			TextRenderer.getInstance().relayout();
		}

		if (dialogPanel != null) {
			dialogPanel.relayout();
		}

		if (currentScreen != null) {
			if (TitleScreen.instance == currentScreen) {
				TitleScreen.instance.updateSize();
			}
			if (ScoreScreen.instance != null) {
				ScoreScreen.instance.resetLayout();
			}
			if (InventoryScreen.instance != null) {
				InventoryScreen.getInstance().resetLayout();
			}
			if (ResultScreen.instance == currentScreen) {
				ResultScreen.instance.resetLayout();
			}
			if (LoadingScreen.instance == currentScreen) {
				LoadingScreen.instance.refreshLayout();
			}
		}

		if (extraPanel != null) {
			extraPanel.reposition();
		}

		if (Overlay.instance != null) {
			Overlay.getInstance().reposition();
		}

		if (LoaderScreen.instance != null) {
			LoaderScreen.getInstance().reposition();
		}

		if (currentScreen == GameController.instance) {
			GameController.getInstance().resetLayout();
		}

		// The pack image is decoded once; the pack data is dropped and a GC requested to free the
		// memory.
		if (GameSettings.packImage == null) {
			ResourcePack.open(Texts.packPath);
			GameSettings.packImage = ResourcePack.loadImage("bpa");
			ResourcePack.data = null;

			System.gc();
		}

		if (currentScreen != null) {
			if (currentScreen == StageScreen.instance) {
				StageScreen.getInstance().resetLayout();
			}
			if (currentScreen == GameController.instance) {
				GameController.getInstance().resetLayout();
			}
			if (currentScreen == HelpScreen.getInstance()) {
				HelpScreen.getInstance().refreshLayout();
			}
			if (currentScreen == SettingsScreen.getInstance()) {
				SettingsScreen.getInstance().resetLayout();
			}
			// Any popup is discarded when the size changes while a screen is current.
			if (popup != null) {
				popup = null;
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/** Starts the render thread if it is not running */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Java thread can only be started once, so a fresh one is built. The one made in the
		// constructor is never started and is replaced on the first surface creation.
		if (!this.renderThread.isAlive()) {
			this.renderThread = new RenderThread(this, this);
			this.renderThread.setRunning(true);
			this.renderThread.start();
		}
	}

	/** Stops the render thread */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (this.renderThread.isAlive()) {
			// Clears the thread's running flag and returns without waiting for the thread to end.
			this.renderThread.setRunning(false);
		}
	}

}

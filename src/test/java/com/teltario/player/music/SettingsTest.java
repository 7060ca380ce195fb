/*
 * Exercises SettingsMainActivity and BgsSelectionActivity against the static fields of AppSettings
 * and ThemeColors. A test sets those statics, builds the screen with start, then clicks rows or
 * dialog items. It checks both the stored value and the text shown in the row. reset restores
 * theme 2 and default settings before each test because the statics persist between tests. The
 * dialog helpers act on ShadowDialog's latest dialog, so they assume the click they just made
 * opened it.
 */
package com.teltario.player.music;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Kept so tests can pause and resume the screen, or notice that it was recreated.
	 */
	ActivityController<SettingsMainActivity> c;
	SettingsMainActivity a;

	@Before
	public void reset() {
		// Theme 2 is the one that shows the background picker row; theme 3 hides it, as
		// showsCurrentSettings checks.
		ThemeColors.setTheme(2);
		AppSettings.albumViewType = AppSettings.equalizerOption = 0;
		AppSettings.shortClipsDuration = 0;
		AppSettings.backgroundImageRes = R.drawable.bg_default;
		AppSettings.unlockedPacks.clear();
	}

	void start() {
		c = Robolectric.buildActivity(SettingsMainActivity.class).setup();
		a = c.get();
	}

	String text(int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

	/**
	 * Clicks a row that opens a list dialog and taps the entry at position item, passing item as
	 * both the position and the id.
	 */
	void pick(int row, int item) {
		a.findViewById(row).performClick();
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
	}

	/**
	 * The resource id the outer background's drawable was created from, which tells which picture
	 * is shown.
	 */
	int shownRes() {
		return shadowOf(((ImageView) a.findViewById(R.id.outer_bg)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsCurrentSettings() {
		// Album view 1 reads "Albums in a list", equalizer option 1 reads "System equalizer", and
		// 15000 ms is shown as "15 seconds".
		AppSettings.albumViewType = AppSettings.equalizerOption = 1;
		AppSettings.screenOn = true;
		AppSettings.shortClipsDuration = 15000;
		start();
		assertEquals("Gloss theme", text(R.id.current_theme));
		assertEquals("Albums in a list", text(R.id.album_view));
		assertEquals("System equalizer", text(R.id.equalizer_option));
		assertEquals("15 seconds", text(R.id.short_clips_seconds));
		assertTrue(a.screenOnCheckBox.isChecked());
		assertEquals(R.drawable.bg_default, shownRes());
		assertEquals(View.VISIBLE, a.glossBgSelect.getVisibility());
		// start runs again so that a fresh screen is built under theme 3.
		ThemeColors.setTheme(3);
		start();
		assertEquals(Color.BLACK, ((ColorDrawable) a.toolbar.getBackground()).getColor());
		assertEquals(View.GONE, a.glossBgSelect.getVisibility());
	}

	@Test
	public void themeDialogChangesThemeOnlyWhenOther() {
		start();
		// Picking the theme already in use keeps the same activity instance after the looper runs.
		pick(R.id.theme_select, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(a, c.get());
		// Picking a different theme stores index 1 and recreates the activity, so the controller
		// then holds a new instance.
		pick(R.id.theme_select, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ThemeColors.themeIndex);
		assertNotSame(a, c.get());
	}

	@Test
	public void albumViewDialog() {
		start();
		pick(R.id.album_view_select, 1);
		assertEquals(1, AppSettings.albumViewType);
		assertEquals("Albums in a list", text(R.id.album_view));
		assertEquals("Albums are shown in a list", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void equalizerDialog() {
		start();
		pick(R.id.equalizer_option_select, 1);
		assertEquals(1, AppSettings.equalizerOption);
		assertEquals("System equalizer", text(R.id.equalizer_option));
		pick(R.id.equalizer_option_select, 0);
		assertEquals(0, AppSettings.equalizerOption);
		assertEquals("Pi equalizer", text(R.id.equalizer_option));
	}

	@Test
	public void checkBoxesAndRowsToggle() {
		// All four flags start false, so every row click has to turn its flag on.
		AppSettings.fullAlbumArt = AppSettings.screenOn = AppSettings.pushNotification = AppSettings.floatingLyrics = false;
		start();
		// Rows are clicked first, then the checkboxes themselves, so both paths must update
		// AppSettings.
		for (View r : new View[]{a.lockScreenSelect, a.screenOnSelect, a.pushNotificationSelect, a.floatingLyricsSelect}) r.performClick();
		assertTrue(AppSettings.fullAlbumArt && AppSettings.screenOn && AppSettings.pushNotification && AppSettings.floatingLyrics);
		// Turning push notifications on also sets subscribed on ao, and turning them off clears it
		// again.
		assertTrue(com.onesignal.ao.subscribed && a.floatingLyricsCheckBox.isChecked());
		for (CheckBox b : new CheckBox[]{a.fullAlbumArtCheckBox, a.screenOnCheckBox, a.pushNotificationCheckBox, a.floatingLyricsCheckBox}) b.performClick();
		assertFalse(AppSettings.fullAlbumArt || AppSettings.screenOn || AppSettings.pushNotification || AppSettings.floatingLyrics);
		assertFalse(com.onesignal.ao.subscribed);
	}

	void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	/**
	 * Opens the short-clips dialog and types input without confirming; the caller presses the
	 * button.
	 */
	AlertDialog clipsDialog(String input) {
		a.findViewById(R.id.short_clips_select).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.short_clips_seconds_text)).setText(input);
		return d;
	}

	@Test
	public void shortClipsStoresMillis() {
		start();
		// Seconds are stored as milliseconds, so 15 becomes 15000.
		clipsDialog("15").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(15000, AppSettings.shortClipsDuration);
		assertEquals("15 seconds", text(R.id.short_clips_seconds));
		// With a 15000 ms threshold, a 9000 ms song counts as a short clip and is left out when
		// the songs are reloaded.
		TestMedia.install();
		TestMedia.addSong("Clip", "A", "B", 9000);
		MainActivity.loadSongs(a);
		assertTrue(MainActivity.songsById.isEmpty());
		// The negative button throws away the typed 20 and keeps 15000.
		clipsDialog("20").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(15000, AppSettings.shortClipsDuration);
	}

	@Test
	public void shortClipsRefusesEmptyAndNegative() {
		start();
		// setText bypasses the numeric input type, so the dialog's own check has to reject both ""
		// and "-3". It clears the field and shows a toast, and the stored value stays at reset's
		// 0.
		for (String s : new String[]{"", "-3"}) {
			AlertDialog d = clipsDialog(s);
			assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, ((EditText) d.findViewById(R.id.short_clips_seconds_text)).getInputType());
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals("", ((EditText) d.findViewById(R.id.short_clips_seconds_text)).getText().toString());
			assertEquals("Enter a valid number of seconds", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(0, AppSettings.shortClipsDuration);
	}

	@Test
	public void backgroundRowChoosesPicture() {
		// Pack 3 is unlocked and its first picture is already selected when the screen opens.
		AppSettings.unlockedPacks.add("3");
		AppSettings.backgroundImageRes = R.drawable.bg_pack3_1;
		start();
		a.glossBgSelect.performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(BgsSelectionActivity.class.getName(), i.getComponent().getClassName());
		// Choosing picture 2 and confirming finishes the chooser. The settings screen shows the
		// new picture only after pause and resume.
		BgsSelectionActivity b = chooser(i, 2);
		assertTrue(b.isFinishing());
		c.pause().resume();
		assertEquals(R.drawable.bg_pack3_2, shownRes());
		// The same intent is reused to pick picture 1 and switch back.
		chooser(i, 1);
		c.pause().resume();
		assertEquals(R.drawable.bg_pack3_1, shownRes());
	}

	/**
	 * Builds the chooser from i, clicks the child at index picture in the button's parent layout,
	 * then clicks the button.
	 */
	BgsSelectionActivity chooser(Intent i, int picture) {
		BgsSelectionActivity b = Robolectric.buildActivity(BgsSelectionActivity.class, i).setup().get();
		((ViewGroup) b.button.getParent()).getChildAt(picture).performClick();
		b.button.performClick();
		return b;
	}

	@Test
	public void storePreviewDoesNotSetUnownedPack() {
		// Opened from the store for pack 2, which is not unlocked, the button neither finishes the
		// chooser nor changes the background.
		BgsSelectionActivity b = chooser(new Intent().putStringArrayListExtra("bgPacksToView", new java.util.ArrayList<>(java.util.Arrays.asList("2"))).putExtra("fromStore", true), 1);
		assertFalse(b.isFinishing());
		assertEquals(R.drawable.bg_default, AppSettings.backgroundImageRes);
	}

	@Test
	public void translationHelpAndRestart() {
		start();
		a.translateSelect.performClick();
		// The dialog text is checked only by how it starts and ends.
		String t = ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
		assertTrue(t.startsWith("The app can be shown") && t.endsWith("next version."));
		// Settings changed on screen are saved on pause; after the statics are overwritten, load
		// restores album view 1 and the toggled screenOn.
		a.screenOnSelect.performClick();
		boolean on = AppSettings.screenOn;
		pick(R.id.album_view_select, 1);
		c.pause();
		AppSettings.albumViewType = 0;
		AppSettings.screenOn = !on;
		AppSettings.load(a);
		assertEquals(1, AppSettings.albumViewType);
		assertEquals(on, AppSettings.screenOn);
	}
}

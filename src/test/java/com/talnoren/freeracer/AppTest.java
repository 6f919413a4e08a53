/*
 * Robolectric tests load the app at a fixed SDK level and check that its manifest entries, its
 * generated R resource table and two style or styleable definitions resolve as declared.
 */
package com.talnoren.freeracer;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void startsWithItsManifestAndEveryResourceOfR() throws Exception {
		var info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
		assertArrayEquals(new int[] {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner, R.style.UnityThemeSelector, 8487000},
				new int[] {info.labelRes, info.icon, info.banner, info.theme, info.metaData.getInt("com.google.android.gms.version")});
		// Each field of every nested R class except styleable must map back to a resource whose
		// name, with the package prefix cut and dots turned to underscores, is type/field; for
		// example style/Theme.IAPTheme becomes style/Theme_IAPTheme. Styleable fields hold
		// attribute arrays and indices, not resource ids.
		for (Class<?> type : R.class.getClasses())
			if (type != R.styleable.class)
				for (var field : type.getFields())
					assertEquals(type.getSimpleName() + "/" + field.getName(),
							app.getResources().getResourceName(field.getInt(null)).split(":")[1].replace('.', '_'));
		for (int[] theme : new int[][] {{R.style.UnityThemeSelector, android.R.attr.windowFullscreen},
				{R.style.Theme_IAPTheme, android.R.attr.windowIsTranslucent}}) {
			// Index 0 is the theme's own flag and index 1 is windowNoTitle; the false defaults
			// make a missing attribute fail.
			var values = app.obtainStyledAttributes(theme[0], new int[] {theme[1], android.R.attr.windowNoTitle});
			assertTrue(values.getBoolean(0, false) && values.getBoolean(1, false));
		}
	}

	@Test
	public void readsAdViewAttributesThroughAdsAttrs() {
		var values = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
		assertEquals("BANNER", values.getString(R.styleable.AdsAttrs_adSize));
		// adSizes is left out of the attribute set, so it reads as null.
		assertNull(values.getString(R.styleable.AdsAttrs_adSizes));
		assertEquals("unit", values.getString(R.styleable.AdsAttrs_adUnitId));
	}
}

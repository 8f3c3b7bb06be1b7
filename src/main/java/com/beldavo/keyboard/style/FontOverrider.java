package com.beldavo.keyboard.style;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces static Typeface fields so code reading them later gets an asset font instead.
 */
public final class FontOverrider
{
	public static final FontOverrider INSTANCE = new FontOverrider();

	private FontOverrider() {}

	/**
	 * Uses reflection to replace the value of a static {@link Typeface} field.
	 *
	 * @param staticTypefaceFieldName The name of the field to be changed in Typeface
	 * @param newTypeface The typeface to store in that field
	 */
	private void replaceTypefaceField(final String staticTypefaceFieldName, final Typeface newTypeface)
	{
		try
		{
			final Field field = Typeface.class
					.getDeclaredField(staticTypefaceFieldName);

			// Required because the target fields may be final or not public.
			field.setAccessible(true);
			// Null receiver because the field is static.
			field.set(null, newTypeface);
		}
		catch (NoSuchFieldException e)
		{
			// Failures are only logged. The field keeps its old typeface and the caller is not
			// told.
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
	}

	public void setDefaultFont(final Context context, final String staticTypefaceFieldName, final String fontAssetName)
	{
		// A missing asset throws here, before any field is changed.
		final Typeface newTypeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
		replaceTypefaceField(staticTypefaceFieldName, newTypeface);
	}
}

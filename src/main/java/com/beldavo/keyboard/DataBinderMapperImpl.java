/*
 * Maps layout resource ids to binding classes. A static table turns activity_main and dialog_view
 * into small local ids, and getDataBinder checks the root view's tag before building a
 * SettingsBinding or a DialogBinding. collectDependencies returns the base adapters mapper so that
 * it is consulted as well.
 */
package com.beldavo.keyboard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldavo.keyboard.databinding.DialogBinding;
import com.beldavo.keyboard.databinding.SettingsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the app's layouts to their generated binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper
{
	private static final SparseIntArray layoutIds = new SparseIntArray(2);

	static
	{
		// Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which
		// getDataBinder treats as an unknown layout.
		layoutIds.put(R.layout.activity_main, 1);
		layoutIds.put(R.layout.dialog_view, 2);
	}

	@Override
	public List<DataBinderMapper> collectDependencies()
	{
		final ArrayList<DataBinderMapper> result = new ArrayList<>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
	{
		int localizedLayoutId = layoutIds.get(layoutId);
		if (localizedLayoutId > 0)
		{
			final Object tag = view.getTag();
			if (tag == null)
			{
				throw new RuntimeException("view must have a tag");
			}
			switch (localizedLayoutId)
			{
				case 1:
				{
					// The tag must match exactly. A known layout id whose view has any other tag
					// throws instead of returning null.
					if ("layout/activity_main_0".equals(tag))
					{
						return new SettingsBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
				}
				case 2:
				{
					if ("layout/dialog_view_0".equals(tag))
					{
						return new DialogBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for dialog_view is invalid. Received: " + tag);
				}
			}
		}
		// Reached only for layouts that are not in the table.
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId)
	{
		// A null or empty array yields null before any lookup.
		if (views == null || views.length == 0)
		{
			return null;
		}
		int localizedLayoutId = layoutIds.get(layoutId);
		if (localizedLayoutId > 0)
		{
			final Object tag = views[0].getTag();
			if (tag == null)
			{
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}
}

/*
 * Fills annotated fields and wires click methods of a target object by reflection. Each public
 * bind call wraps an Activity or a View in a ViewFinder, which supplies both the Resources and the
 * view lookup. The field pass assigns found views, attaches flagged listeners and loads resources.
 * The method pass runs after it, so an @OnClick method replaces any click listener that a
 * @BindView flag set on the same view.
 */
package com.common.lib.bind;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.common.lib.CommonIds;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public final class Binder {

	/**
	 * Returns obj as clazz, or null when obj does not implement it, in which case the flagged
	 * view's listener is set to null.
	 */
	private static <T> T castTo(final Class<T> clazz, Object obj) {
		if (clazz.isAssignableFrom(obj.getClass())) {
			return clazz.cast(obj);
		}

		return null;
	}

	/**
	 * The activity itself is the listener for every listen flag.
	 */
	public static void bind(Object target, Activity activity) {
		bindFields(target, new ViewFinderFromActivity(activity), activity);
	}

	public static void bind(Object target, View view) {
		bindFields(target, new ViewFinderFromView(view), view);
	}

	/**
	 * Looks up views under view but attaches flagged listeners from a separate listener object.
	 */
	public static void bind(Object target, View view, Object listener) {
		bindFields(target, new ViewFinderFromView(view), listener);
	}

	private static void bindFields(Object target, ViewFinder viewFinder, Object listener) {
		ArrayList<Field> fields = new ArrayList<Field>();
		Class<?> targetClass = target.getClass();
		// getDeclaredFields includes private fields but covers only one class, so the loop climbs
		// the superclasses; fields of Object are never scanned.
		while (targetClass != Object.class) {
			Field[] fs = targetClass.getDeclaredFields();
			if (fs != null) {
				fields.addAll(Arrays.asList(fs));
			}
			targetClass = targetClass.getSuperclass();
		}

		final Resources resources = viewFinder.getContext().getResources();
		for (Field field : fields) {
			BindView bindView = field.getAnnotation(BindView.class);
			// Only fields whose type is View or a subclass are bound here; a @BindView on any
			// other type falls through to the resource check.
			if (bindView != null && (View.class == field.getType() || View.class.isAssignableFrom(field.getType()))) {
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				// findViewById returns null when no view has the id; the field is then set to null
				// and no listeners are attached.
				View view = viewFinder.findView(bindView.id());
				try {
					field.set(target, view);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (view != null) {
					if (bindView.listenClick()) {
						view.setOnClickListener(castTo(View.OnClickListener.class, listener));
					}
					
					if (bindView.listenLongClick()) {
						view.setOnLongClickListener(castTo(View.OnLongClickListener.class, listener));
					}
					
					if (bindView.listenTouch()) {
						view.setOnTouchListener(castTo(View.OnTouchListener.class, listener));
					}
					
					if (bindView.listenKey()) {
						view.setOnKeyListener(castTo(View.OnKeyListener.class, listener));
					}
					
					if (bindView.listenFocusChange()) {
						view.setOnFocusChangeListener(castTo(View.OnFocusChangeListener.class, listener));
					}
					
					if (bindView.listenContextMenu()) {
						view.setOnCreateContextMenuListener(castTo(View.OnCreateContextMenuListener.class, listener));
					}
				}

				// A view field never gets a resource, even if it carries both annotations.
				continue;
			}
			
			BindResource bindResource = field.getAnnotation(BindResource.class);
			if (bindResource != null) {
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				
				try {
					String fieldName = field.getName();
					int resId = bindResource.resId();
					Object obj = null;
					// Each type picks one Resources getter, and the boxed result must fit the
					// field, e.g. an Integer goes into an int or Integer field.
					switch (bindResource.type()) {
					case String:
						obj = resources.getString(resId);
						break;
					case StringArray:
						obj = resources.getStringArray(resId);
						break;
					case Integer:
						obj = resources.getInteger(resId);
						break;
					case IntArray:
						obj = resources.getIntArray(resId);
						break;
					case Boolean:
						obj = resources.getBoolean(resId);
						break;
					case Drawable:
						obj = resources.getDrawable(resId);
						break;
					case Color:
						obj = resources.getColor(resId);
						break;
					case ColorStateList:
						obj = resources.getColorStateList(resId);
						break;
					case Dimension:
						obj = resources.getDimension(resId);
						break;
					case DimensionPixelOffset:
						obj = resources.getDimensionPixelOffset(resId);
						break;
					case DimensionPixelSize:
						obj = resources.getDimensionPixelSize(resId);
						break;
					case Text:
						obj = resources.getText(resId);
						break;
					case TextArray:
						obj = resources.getTextArray(resId);
						break;
					case Movie:
						obj = resources.getMovie(resId);
						break;
					case Xml:
						obj = resources.getXml(resId);
						break;
					default:
						throw new IllegalArgumentException("资源属性:" + fieldName + " 自动绑定失败,检查资源id是否正确");
					}
					
					field.set(target, obj);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		
		ArrayList<Method> methods = new ArrayList<Method>();
		targetClass = target.getClass();
		while (targetClass != Object.class) {
			Method[] ms = targetClass.getDeclaredMethods();
			if (ms != null) {
				methods.addAll(Arrays.asList(ms));
			}
			targetClass = targetClass.getSuperclass();
		}
		
		for (Method method : methods) {
			OnClick onClick = method.getAnnotation(OnClick.class);	
			
			if (onClick != null) {
				for (int i = 0; i < onClick.ids().length; i++) {
					View view = viewFinder.findView(onClick.ids()[i]);
					
					if (view != null) {
						ClickBinding clickBinding = new ClickBinding(target, method, view);
						// The binding travels in the view's tag under this key, so one
						// ClickDispatcher class serves every view; a later @OnClick listing the
						// same id replaces the earlier binding.
						view.setTag(CommonIds.click_binding, clickBinding);
						view.setOnClickListener(new ClickDispatcher());				
					}
				}
			}
		}
	}
}

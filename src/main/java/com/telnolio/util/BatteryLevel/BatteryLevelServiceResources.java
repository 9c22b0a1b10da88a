/*
 * Wraps an existing Resources object and forwards nearly every lookup to it, with one
 * substitution. After addDrawable, getDrawable for the registered id returns the supplied
 * Drawable, and getValue for that id reads the value of a second id instead. Only one substitution
 * is held at a time, since each addDrawable call overwrites the previous one. The superclass is
 * built over the same assets, metrics and configuration, yet most answers come from m_base, so
 * m_base is the state that counts.
 */
package com.telnolio.util.BatteryLevel;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.InputStream;

public class BatteryLevelServiceResources extends Resources {
	/**
	 * Every forwarded call reads from this field; it is assigned only after the superclass
	 * constructor returns.
	 */
	private Resources m_base;
	private int m_customDrawableId;
	private Drawable m_customDrawableObject;
	private int m_customBaseId;
	  /**
	   * Until addDrawable runs, m_customDrawableId is 0 and m_customDrawableObject is null, so a
	   * request for id 0 returns null instead of reaching m_base.
	   */
	  @Override public Drawable getDrawable(int id) throws NotFoundException {
			  if (id == m_customDrawableId)
					  return m_customDrawableObject;
		  return m_base.getDrawable(id);
	  } //getDrawable
	/**
	 * Shares base's AssetManager with the superclass and keeps base itself for all forwarded
	 * lookups.
	 */
	public BatteryLevelServiceResources(Resources base) {
			super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
			this.m_base = base;
		}

		/**
		 * Replaces any earlier substitution; batteryLevelIconIndex is the id whose value getValue
		 * reports for customDrawableId.
		 */
		public void addDrawable(int customDrawableId, Drawable d, int batteryLevelIconIndex) {
			this.m_customBaseId = batteryLevelIconIndex;
			this.m_customDrawableId = customDrawableId;
			this.m_customDrawableObject = d;
		}
		
	  /**
	   * Redirecting the id keeps value lookups consistent with a real resource while getDrawable
	   * hands back the custom object; for example, after addDrawable(X, d, Y), getValue(X, ...)
	   * fills outValue from Y.
	   */
	  public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
			  if (id == this.m_customDrawableId)
					  id = this.m_customBaseId;
			m_base.getValue(id, outValue, resolveRefs);
	  }
	  /**
	   * Builds its own base Resources over the same assets, metrics and configuration, so nothing
	   * is substituted until addDrawable is called.
	   */
	  public BatteryLevelServiceResources(AssetManager assets,
			DisplayMetrics metrics, Configuration config) {
		super(assets, metrics, config);
		this.m_base = new Resources(assets, metrics, config);
	}
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	/**
	 * A wrapper compares equal to whatever m_base equals and, once m_base is set, hashes like m_base.
	 */
	public boolean equals(Object o) {
		return m_base.equals(o);
	}
	/**
	 * This getter and those below forward straight to m_base, so their results follow m_base's
	 * configuration rather than any state kept in the superclass.
	 */
	public XmlResourceParser getAnimation(int id) throws NotFoundException {
		return m_base.getAnimation(id);
	}
	public int getColor(int id) throws NotFoundException {
		return m_base.getColor(id);
	}
	public ColorStateList getColorStateList(int id) throws NotFoundException {
		return m_base.getColorStateList(id);
	}
	public Configuration getConfiguration() {
		return m_base.getConfiguration();
	}
	public float getDimension(int id) throws NotFoundException {
		return m_base.getDimension(id);
	}
	public int getDimensionPixelOffset(int id) throws NotFoundException {
		return m_base.getDimensionPixelOffset(id);
	}
	public int getDimensionPixelSize(int id) throws NotFoundException {
		return m_base.getDimensionPixelSize(id);
	}
	public DisplayMetrics getDisplayMetrics() {
		return m_base.getDisplayMetrics();
	}
	public int getIdentifier(String name, String defType, String defPackage) {
		return m_base.getIdentifier(name, defType, defPackage);
	}
	public int[] getIntArray(int id) throws NotFoundException {
		return m_base.getIntArray(id);
	}
	public int getInteger(int id) throws NotFoundException {
		return m_base.getInteger(id);
	}
	public XmlResourceParser getLayout(int id) throws NotFoundException {
		return m_base.getLayout(id);
	}
	public Movie getMovie(int id) throws NotFoundException {
		return m_base.getMovie(id);
	}
	public String getQuantityString(int id, int quantity, Object... formatArgs)
			throws NotFoundException {
		return m_base.getQuantityString(id, quantity, formatArgs);
	}
	public String getQuantityString(int id, int quantity)
			throws NotFoundException {
		return m_base.getQuantityString(id, quantity);
	}
	public CharSequence getQuantityText(int id, int quantity)
			throws NotFoundException {
		return m_base.getQuantityText(id, quantity);
	}
	public String getResourceEntryName(int resid) throws NotFoundException {
		return m_base.getResourceEntryName(resid);
	}
	public String getResourceName(int resid) throws NotFoundException {
		return m_base.getResourceName(resid);
	}
	public String getResourcePackageName(int resid) throws NotFoundException {
		return m_base.getResourcePackageName(resid);
	}
	public String getResourceTypeName(int resid) throws NotFoundException {
		return m_base.getResourceTypeName(resid);
	}
	public String getString(int id, Object... formatArgs)
			throws NotFoundException {
		return m_base.getString(id, formatArgs);
	}
	public String getString(int id) throws NotFoundException {
		return m_base.getString(id);
	}
	public String[] getStringArray(int id) throws NotFoundException {
		return m_base.getStringArray(id);
	}
	public CharSequence getText(int id, CharSequence def) {
		return m_base.getText(id, def);
	}
	public CharSequence getText(int id) throws NotFoundException {
		return m_base.getText(id);
	}
	public CharSequence[] getTextArray(int id) throws NotFoundException {
		return m_base.getTextArray(id);
	}
	/**
	 * Lookup by name is not redirected; only the int-id getValue applies the custom mapping.
	 */
	public void getValue(String name, TypedValue outValue, boolean resolveRefs)
			throws NotFoundException {
		m_base.getValue(name, outValue, resolveRefs);
	}
	public XmlResourceParser getXml(int id) throws NotFoundException {
		return m_base.getXml(id);
	}
	public int hashCode() {
		// m_base is still null while the super constructor runs
		if (m_base != null)
			return m_base.hashCode();
		else
			return super.hashCode();
	}
	public TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
		return m_base.obtainAttributes(set, attrs);
	}
	public TypedArray obtainTypedArray(int id) throws NotFoundException {
		return m_base.obtainTypedArray(id);
	}
	public InputStream openRawResource(int id) throws NotFoundException {
		return m_base.openRawResource(id);
	}
	public AssetFileDescriptor openRawResourceFd(int id) throws NotFoundException {
		return m_base.openRawResourceFd(id);
	}
	/**
	 * Once m_base exists, configuration changes go only to it, which matches getConfiguration and
	 * getDisplayMetrics reading from m_base.
	 */
	public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
		// m_base is still null while the super constructor runs
		if (m_base != null)
			m_base.updateConfiguration(config, metrics);
		else
			super.updateConfiguration(config, metrics);
	}
	protected void finalize() throws Throwable {
		super.finalize();
	}
	/**
	 * Reports m_base's description, so logs show the wrapped instance.
	 */
	public String toString() {
		return m_base.toString();
	}
}

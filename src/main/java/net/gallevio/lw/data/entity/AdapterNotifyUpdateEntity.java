/*
 * Describes one change to an adapter's data: an add or delete type, the old and new positions, and
 * the item involved.
 */
package net.gallevio.lw.data.entity;

public class AdapterNotifyUpdateEntity<T> {

	/**
	 * 数据更新类型为：添加
	 */
	public static final int UPDATE_TYPE_ADD = 1;

	/**
	 * 数据更新类型为：删除
	 */
	public static final int UPDATE_TYPE_DELETE = -1;

	public int updateType;

	public int oldPosition;

	public int newPosition;

	public T data;
}

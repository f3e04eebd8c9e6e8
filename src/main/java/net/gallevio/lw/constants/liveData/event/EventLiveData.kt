/*
 * Subclasses UnPeekLiveData for any value type, adding no members.
 */
package net.gallevio.lw.constants.liveData.event

import com.kunminx.architecture.ui.callback.UnPeekLiveData

class EventLiveData<T> :UnPeekLiveData<T>() {
}

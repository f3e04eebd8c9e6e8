/*
 * Gathers observable fields, with no methods of its own, so that code sharing one instance of this
 * ViewModel can post values and observe them, covering app events such as notifications, the
 * messaging token, rewards, friend data, A/B test data and mood history. Each field starts with no
 * value until something posts to it.
 */
package net.gallevio.lw.constants.liveData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.messaging.RemoteMessage

import net.gallevio.lw.component.reward.bean.RewardBean
import net.gallevio.lw.constants.abtest.AbTest
import net.gallevio.lw.constants.liveData.event.SingleLiveEvent
import net.gallevio.lw.data.entity.response.MoodDTO
import net.gallevio.lw.data.entity.response.MoodHistory
import net.gallevio.lw.data.user.ResponseFriend1
import net.gallevio.lw.data.user.User

class EventViewModel:ViewModel() {
    val userConfigUpdateEvent = MutableLiveData<Long>()

    val redDotLivedata: MutableLiveData<RemoteMessage.Notification> = MutableLiveData()

    val fireBaseToken = SingleLiveEvent<String>()

    val rewardBean = MutableLiveData<RewardBean>()

    val friendInfo = MutableLiveData<ResponseFriend1?>()

    val abTestBean = SingleLiveEvent<AbTest>()

    val enterFrom = MutableLiveData<Int>()

    val firstGalleryPic = MutableLiveData<String>()

    val motionEvent = MutableLiveData<MoodHistory>()

    val friendStatus = SingleLiveEvent<List<User?>>()

    /**
     * The value type is nullable, so null can be posted as a MoodDTO.
     */
    val testOpenDialog = SingleLiveEvent<MoodDTO?>()
}

/*
 * Retrofit declaration of the invitation endpoint: a form-encoded POST that sends the invited
 * user's id as invitation_user_id and yields a BaseEntity wrapping a String.
 */
package net.gallevio.lw.constants.invite.service;

import io.reactivex.Observable;

import net.gallevio.lw.data.entity.BaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InviteService {

    @FormUrlEncoded
    @POST("/gapi/v1/user/friend/invitation/add")
    Observable<BaseEntity<String>> addInvitationFriend(
            @Field("invitation_user_id") int invitation_user_id);

}

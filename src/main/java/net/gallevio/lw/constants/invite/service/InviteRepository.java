/*
 * Posts an invitation for a user id to the server through the Retrofit InviteService and returns
 * the reply as a String stream, after LightWidgetRepository.lwTransform has unwrapped the
 * BaseEntity response.
 */
package net.gallevio.lw.constants.invite.service;

import io.reactivex.Observable;

import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastRetrofit;

/**
 * Description:  仓库
 */
public class InviteRepository {

    private static InviteService getApiService() {
        return FastRetrofit.getInstance().createService(InviteService.class);
    }

    public static Observable<String> addInvitationFriend (int id){
        return LightWidgetRepository.getInstance().lwTransform(getApiService().addInvitationFriend(id));
    }

}

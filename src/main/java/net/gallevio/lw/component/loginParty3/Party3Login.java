/*
 * Provider contract: register, open the provider, log in with its ID, unregister, plus type codes.
 */
package net.gallevio.lw.component.loginParty3;

interface Party3Login {
    String LOGIN_TYPE_GOOGLE="2";
    String LOGIN_TYPE_FACEBOOK ="3";
    String LOGIN_TYPE_SNAPCHAT ="4";
    String getLoginType();
    void register();
    void unRegister();
    void goParty3();
    void login(String twoId);

}

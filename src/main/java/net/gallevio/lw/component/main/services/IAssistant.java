/*
 * Contract for UI helpers that take updates, answer numbered data queries and react to numbered
 * notifications.
 */
package net.gallevio.lw.component.main.services;

public interface IAssistant {
    void onUIReady();

    void setAssistantTool(ITool tool);

    <T> void onUpdate(T data);

    <T> T getData(int type);

    <T> void notifyUpdate(int type);
}

/*
 * Base class for assistants that stores the object it assists in salvee and gives every IAssistant
 * method an empty body, so subclasses override only the calls they handle. Unless overridden,
 * getData returns null; the no-argument constructor leaves salvee null.
 */
package net.gallevio.lw.component.main.uiassistance;

import net.gallevio.lw.component.main.services.IAssistant;
import net.gallevio.lw.component.main.services.ITool;

public abstract class AbstractAssistant <T> implements IAssistant {

    protected T salvee;

    public AbstractAssistant(T salvee){
        this.salvee = salvee;
    }
    public AbstractAssistant(){

    }

    @Override
    public void onUIReady() {

    }

    @Override
    public void setAssistantTool(ITool tool) {

    }

    @Override
    public <T> void onUpdate(T data) {

    }

    @Override
    public <T> T getData(int type) {
        return null;
    }

    @Override
    public <T>  void notifyUpdate(int type){}

    public void notifyUpdate(int type, int data){

    }
}

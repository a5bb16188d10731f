// Stand-in for the Cobblemon mod: the client's player data; the starter prompt is on until set off.
package com.cobblemon.mod.common.client;

public class ClientPlayerData {
    private boolean promptStarter = true;

    public boolean getPromptStarter() {
        return promptStarter;
    }

    public void setPromptStarter(boolean promptStarter) {
        this.promptStarter = promptStarter;
    }
}

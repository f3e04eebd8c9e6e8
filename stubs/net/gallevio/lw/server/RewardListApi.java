package net.gallevio.lw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The older reward list (RewardListActivity) of the backend stand-in (see LwServer): the reward
 * tasks of RewardApi as rewards to use, each 1 locked (with its progress), 2 usable or 3 in use.
 */
class RewardListApi {

    static void register(LwServer s) {
        s.on("GET", "/gapi/v1/prop/list", c -> {
            Account user = c.user();
            JsonArray list = new JsonArray();
            for (JsonElement element : RewardApi.tasks(c, user)) {
                JsonObject task = element.getAsJsonObject();
                String frame = task.get("photo").getAsString();
                boolean photo = task.get("style_type").getAsInt() == 4;
                boolean inUse;
                synchronized (c.state()) {
                    inUse = frame.equals(photo ? user.photo_box : user.avatar_box);
                }
                int status = task.get("status").getAsInt() == 1 ? 1 : inUse ? 3 : 2;
                JsonObject reward = new JsonObject();
                reward.addProperty("id", task.get("id").getAsInt());
                reward.addProperty("status", status);
                reward.addProperty("photo_box", photo ? frame : "");
                reward.addProperty("avatar_box", photo ? "" : frame);
                reward.addProperty("info", task.get("reward_desc").getAsString());
                reward.addProperty("need_count", task.get("need_count").getAsInt());
                reward.addProperty("my_count", task.get("my_count").getAsInt());
                reward.addProperty("status_label", status == 3 ? "In use" : "Use");
                list.add(reward);
            }
            return list;
        });
    }
}

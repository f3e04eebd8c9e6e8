package net.gallevio.lw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.gallevio.lw.server.LwServer.ApiError;
import net.gallevio.lw.server.LwServer.Call;

/**
 * Reward endpoints of the backend stand-in (see LwServer): the reward centre's tasks (the settings'
 * "reward_tasks") with the progress counted from what the user did, using a reward, and the check of
 * a purchase. A purchase counts only with a token the server knows (see State#knowPurchase).
 */
class RewardApi {

    private static final int LOCK = 1;
    private static final int UNLOCK = 2;

    static void register(LwServer s) {
        s.on("GET", "/gapi/v1/prop/reward/list", c -> tasks(c, c.user()));
        s.on("POST", "/gapi/v2/prop/use", c -> {
            Account user = c.user();
            int id = Integer.parseInt(c.require("prop_id"));
            for (JsonElement element : tasks(c, user)) {
                JsonObject task = element.getAsJsonObject();
                if (task.get("id").getAsInt() != id) {
                    continue;
                }
                if (task.get("status").getAsInt() == LOCK) {
                    throw new ApiError(LwServer.BAD_REQUEST, "This reward is locked");
                }
                synchronized (c.state()) {
                    if (task.get("style_type").getAsInt() == 4) {
                        user.photo_box = task.get("photo").getAsString();
                    } else {
                        user.avatar_box = task.get("photo").getAsString();
                    }
                }
                return "";
            }
            throw new ApiError(LwServer.BAD_REQUEST, "No such reward");
        });
        s.on("POST", "/gapi/v1/pay/checkout_transaction_id", c -> {
            Account user = c.user();
            String goods = c.require("shop_goods_key");
            synchronized (c.state()) {
                if (!goods.equals(c.state().purchaseTokens.get(c.require("transaction_id")))) {
                    throw new ApiError(LwServer.BAD_REQUEST, "Unknown purchase");
                }
                c.state().purchaseTokens.remove(c.param("transaction_id"));
                user.purchases.add(goods);
            }
            return null;
        });
    }

    /** The tasks as the user sees them: my_count counted from the friends, sent media and purchases. */
    static JsonArray tasks(Call c, Account user) throws Exception {
        JsonArray tasks = new JsonArray();
        for (JsonElement element : c.state().settings().getAsJsonArray("reward_tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            String image = c.base() + "frame.png?id=" + task.get("id").getAsInt();
            task.addProperty("banner", image);
            task.addProperty("photo", image);
            int count = 0;
            synchronized (c.state()) {
                switch (task.get("prop_type").getAsInt()) {
                    case 1:
                        count = user.friends.size();
                        break;
                    case 2:
                        count = user.invited.size();
                        break;
                    case 3:
                    case 4:
                        int type = task.get("prop_type").getAsInt() == 3 ? Media.PHOTO : Media.VIDEO;
                        for (Media m : c.state().media()) {
                            if (m.owner == user.uid && m.fileType == type && !m.sentTo.isEmpty()) {
                                count++;
                            }
                        }
                        break;
                    default:
                }
            }
            task.addProperty("my_count", count);
            task.addProperty("status", count < task.get("need_count").getAsInt() ? LOCK : UNLOCK);
            tasks.add(task);
        }
        return tasks;
    }
}

package com.talnora.sdk.entrance.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the publisher's SDK (not served by any registry): a push request; each builder sets the
 * values of one kind of request, which the SDK reads by name.
 */
public class EfunPushEntity {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    @Override
    public String toString() {
        return "EfunPushEntity" + values;
    }

    public static class Build {
        private final EfunPushEntity entity = new EfunPushEntity();

        private Build put(String name, Object value) {
            entity.values.put(name, value);
            return this;
        }

        public Build setUserId(String userId) {
            return put("userId", userId);
        }

        public Build setRoleId(String roleId) {
            return put("roleId", roleId);
        }

        public Build setServerCode(String serverCode) {
            return put("serverCode", serverCode);
        }

        public Build setTopicName(String topicName) {
            return put("topicName", topicName);
        }

        public Build setGuildId(String guildId) {
            return put("guildId", guildId);
        }

        public Build setQuitGuild(Boolean quitGuild) {
            return put("quitGuild", quitGuild);
        }

        public Build setNoticeState(boolean noticeState) {
            return put("noticeState", noticeState);
        }

        public Build setKey(String key) {
            return put("key", key);
        }

        public Build setTitle(String title) {
            return put("title", title);
        }

        public Build setBody(String body) {
            return put("body", body);
        }

        public Build setWaitTime(int seconds) {
            return put("waitTime", seconds);
        }

        public EfunPushEntity build() {
            return entity;
        }
    }

    public static class BuildLoginRole extends Build {
    }

    public static class BuildActiveGroup extends Build {
    }

    public static class BuildTriggerGlobal extends Build {
    }

    public static class BuildPushTriggerGuild extends Build {
    }

    public static class BuildPushScheduleLocal extends Build {
    }
}

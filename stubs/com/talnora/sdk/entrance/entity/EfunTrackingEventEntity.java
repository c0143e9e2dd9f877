package com.talnora.sdk.entrance.entity;

import android.os.Bundle;

/** Stand-in for the publisher's SDK (not served by any registry): an event to track. */
public class EfunTrackingEventEntity extends EfunEntity<Void> {
    private EfunTrackingEventEntity(Object... values) {
        super(null, values);
    }

    public static class TrackingEventBuilder {
        private final String event;
        private String[] roleInfo = new String[3];
        private String[] serverInfo = new String[2];
        private int channel;
        private String userId;
        private Bundle extraData;

        public TrackingEventBuilder(String event) {
            this.event = event;
        }

        public TrackingEventBuilder setRoleInfo(String roleId, String roleName, String roleLevel) {
            roleInfo = new String[] {roleId, roleName, roleLevel};
            return this;
        }

        public TrackingEventBuilder setServerInfo(String serverCode, String serverName) {
            serverInfo = new String[] {serverCode, serverName};
            return this;
        }

        public TrackingEventBuilder setTrackingChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public TrackingEventBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public TrackingEventBuilder setExtraData(Bundle extraData) {
            this.extraData = extraData;
            return this;
        }

        public EfunTrackingEventEntity build() {
            return new EfunTrackingEventEntity(event, roleInfo[0], roleInfo[1], roleInfo[2], serverInfo[0], serverInfo[1], channel,
                    userId, extraData);
        }
    }
}

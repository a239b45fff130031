package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * Stand-in for the Getui push SDK's notification message: its id and title.
 */
public class GTNotificationMessage implements Serializable {
    private final String messageId;
    private final String title;

    public GTNotificationMessage(String messageId, String title) {
        this.messageId = messageId;
        this.title = title;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }
}

package com.bravebex.chat.tinode.tinodesdk.model;

import java.util.Date;
import java.util.Map;

/**
 * Stand-in for the Tinode SDK's data message (no registry serves the SDK): one message as the chat
 * server delivers it. Only the fields the app reads and writes.
 */
public class MsgServerData {
    public String topic;
    public Map<String, Object> head;
    public String from;
    public Date ts;
    public int seq;
    public Drafty content;
}

/*
 * Reply type whose datas carries Message rows for MessageDao.getMessages.
 */
package com.velrinix.rpc;

import com.velrinix.entity.Message;

public class MessageRpc extends ListRpcSerializable<Message> {

}

/*
 * Gives the list reply a named class whose element type is Music.
 */
package com.velrinix.rpc;

import com.velrinix.entity.Music;

public class MusicRpc extends ListRpcSerializable<Music> {

}

package com.velrinix.rpc;

import com.velrinix.entity.Video;

/**
 * 视频的Rpc
 * 
 */
public class VideoRpc extends ListRpcSerializable<Video> {

}

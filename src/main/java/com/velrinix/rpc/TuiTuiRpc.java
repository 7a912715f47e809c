/*
 * Gives the list reply a named class whose element type is TuiTui.
 */
package com.velrinix.rpc;

import com.velrinix.entity.TuiTui;

public class TuiTuiRpc extends ListRpcSerializable<TuiTui> {

}

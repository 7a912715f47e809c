/*
 * Gives the list reply a named class whose element type is Special.
 */
package com.velrinix.rpc;

import com.velrinix.entity.Special;

public class SpecialRpc extends ListRpcSerializable<Special> {

}

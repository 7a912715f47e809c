/*
 * Contract for submitting one bug report and receiving the service's reply object.
 */
package com.zenvatro.bug.dao;

import com.zenvatro.bug.entity.Bugreport;
import com.zenvatro.bug.rpc.BugreportRpc;

public interface BugreportDao {

	BugreportRpc AddBug(Bugreport bugreport);
}

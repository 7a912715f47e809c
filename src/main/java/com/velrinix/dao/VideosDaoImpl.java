/*
 * Data-access class for videos. The constructor loads named SQL statements from a properties
 * resource on the classpath. Each method then borrows a connection from getDataSource(), runs one
 * statement through queryRunner and wraps the outcome in a VideoRpc or RpcSerializable result.
 * Every method opens its connection and closes it in finally, so no connection outlives a call;
 * the only state shared between calls is the sqls map.
 */
package com.velrinix.dao;

import com.velrinix.entity.Video;
import com.velrinix.handler.VideoListHandler;
import com.velrinix.rpc.RpcSerializable;
import com.velrinix.rpc.VideoRpc;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryLoader;

/**
 * 
 * @description 视频的数据库操作类
 * 
 */
public class VideosDaoImpl extends DataSourceDao implements VideosDao {

    /**
     * Statement texts keyed by name: pageByAllNew, pageByUser and add are read from here, while
     * deleteByid uses its own inline SQL.
     */
    private Map<String, String> sqls;

    public VideosDaoImpl() {
        try {
            // If loading fails, the stack trace is printed and sqls stays null, but the object is
            // still created.
            sqls = QueryLoader.instance().load(
                    "/com/velrinix/dao/VideosDaoImpl.properties");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public VideoRpc pageByAllNew(int size, int curpage) {
        VideoRpc rpc = new VideoRpc();
        Connection conn = null;
        try {
            conn = getDataSource().getConnection();
            // The last two parameters are the row offset and the page size: size 10 with curpage 2
            // gives 20 and 10, and curpage 0 starts at offset 0.
            List<Video> datas = queryRunner.querywork(conn, true,
                    sqls.get("pageByAllNew"), new VideoListHandler(), size
                            * curpage, size);
            rpc.setDatas(datas);

        } catch (SQLException e) {
            // On failure the error is only printed, and the returned rpc carries no data list.
            e.printStackTrace();
        } finally {
            DbUtils.closeQuietly(conn);
        }
        return rpc;
    }

    @Override
    public VideoRpc pageByUser(int userid, int size, int curpage) {
        VideoRpc rpc = new VideoRpc();
        Connection conn = null;
        try {
            conn = getDataSource().getConnection();
            // userid is bound before the offset and size pair, so the placeholders in the
            // pageByUser statement must list the user first.
            List<Video> datas = queryRunner.querywork(conn, true,
                    sqls.get("pageByUser"), new VideoListHandler(), userid,
                    size * curpage, size);
            rpc.setDatas(datas);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DbUtils.closeQuietly(conn);
        }

        return rpc;
    }

    @Override
    public RpcSerializable deleteByid(int id) {

        RpcSerializable rpcSerializable = new RpcSerializable();
        Connection conn = null;
        try {
            conn = getDataSource().getConnection();
            // Auto-commit is turned off, so the delete takes effect only when commitAndClose
            // commits it.
            conn.setAutoCommit(false);
            queryRunner.updatework(conn, false, "DELETE FROM video WHERE  id=?", id);
            // Code 1 is set before the commit; if commitAndClose throws, the catch overwrites it
            // with -1.
            rpcSerializable.setCode(1);
            DbUtils.commitAndClose(conn);
        } catch (SQLException e) {
            rpcSerializable.setCode(-1);
            e.printStackTrace();
        } finally {
            DbUtils.closeQuietly(conn);
        }
        return rpcSerializable;
    }

    @Override
    public VideoRpc addVideo(int mid, String videourl, String videoname,
            String msg) {
        VideoRpc rpc = new VideoRpc();
        Connection conn = null;
        try {
            conn = getDataSource().getConnection();
            // count is the number of rows the insert reports; parameters bind in the order mid,
            // videourl, videoname, msg.
            int count = queryRunner.updatework(conn, true, sqls.get("add"), mid, videourl, videoname, msg);
            if (count > 0) {
                rpc.setCode(1);
            } else {
                rpc.setCode(-1);
            }
        } catch (SQLException e) {
            // An SQLException here sets no code, unlike deleteByid, which reports -1.
            e.printStackTrace();
        } finally {
            DbUtils.closeQuietly(conn);
        }
        return rpc;
    }
}

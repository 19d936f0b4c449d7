/*
 * Holds one SQL string with either a single row of bind values or a list of rows for batch use,
 * plus a type-code array and a callable flag. Nothing here runs SQL; instances are passed to
 * Persistence.addDBStatement.
 */
package com.zalrenex.maas.core.message;

import java.util.List;

public class DBStatement {

    public DBStatement() {
    }

    public DBStatement(String sql, Object[] bindObjects, int[] objTypes) {
        this.sql = sql;
        this.bindObjects = bindObjects;
        this.objTypes = objTypes;
    }

    public DBStatement(String sql, Object[] bindObjects, int[] objTypes, boolean isCallableStatemant) {
        this.sql = sql;
        this.bindObjects = bindObjects;
        this.objTypes = objTypes;
        this.isCallableStatemant = isCallableStatemant;
    }

    /**
     * Leaves bindObjects null, so isBatchUpdate reports true as long as the list is non-null.
     */
    public DBStatement(String sql, List<Object[]> batchBindObjects, int[] objTypes) {
        this.sql = sql;
        this.batchBindObjects = batchBindObjects;
        this.objTypes = objTypes;
    }

    /**
     * Package-private fields that stay null until a constructor or setter assigns them.
     */
    Object[] bindObjects = null;
    String sql = null;
    int[] objTypes = null;
    List<Object[]> batchBindObjects = null;

    /**
     * False unless the four-argument constructor or the setter sets it.
     */
    boolean isCallableStatemant;

    public Object[] getBindObjects() {
        return bindObjects;
    }

    public void setBindObjects(Object[] bindObjects) {
        this.bindObjects = bindObjects;
    }

    public int[] getObjTypes() {
        return objTypes;
    }

    /**
     * User should not call the API, use the appropriate constructor.
     * @param objTypes
     */
    @Deprecated
    public void setObjTypes(int[] objTypes) {
        this.objTypes = objTypes;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public List<Object[]> getBatchBindObjects() {
        return batchBindObjects;
    }

    /**
     * Needs no single-row values and a non-null batch list; calling setBindObjects on a
     * batch-built instance turns this to false, so that instance counts as a single-row statement.
     */
    public boolean isBatchUpdate() {
        return bindObjects == null && batchBindObjects != null;
    }

    public boolean isCallableStatemant() {
        return isCallableStatemant;
    }

    public void setCallableStatemant(boolean isCallableStatemant) {
        this.isCallableStatemant = isCallableStatemant;
    }
}

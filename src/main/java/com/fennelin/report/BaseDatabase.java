package com.fennelin.report;

/**
 * Base of the report database wrapper; ReportDatabase adds the tables it uses.
 */
public abstract class BaseDatabase {
}

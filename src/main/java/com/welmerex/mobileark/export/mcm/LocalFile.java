package com.welmerex.mobileark.export.mcm;

/**
 * 本机已有的文档中心文件（用于比对最新文件）。
 */
public class LocalFile {
}

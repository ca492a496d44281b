package nari.mip.util.zip;

/**
 * Zip record signatures, byte offsets of fields measured from the start of each record, and fixed
 * record lengths (the *HDR values). Those lengths exclude variable name, extra and comment fields.
 */
interface ZipConstants {
	//signatures
	long LOCSIG = 0x4034b50L;
	long EXTSIG = 0x8074b50L;
	long CENSIG = 0x2014b50L;
	long ENDSIG = 0x6054b50L;
	
	//local file (LOC) header fields
	int LOCHDR = 30;	// size
	int LOCVER = 4;	// version needed to extract
	int LOCFLG = 6;	// general purpose bit flag
	int LOCHOW = 8;	// compression method
	int LOCTIM = 10;	// modification time
	int LOCCRC = 14;	// uncompressed file crc-32 value
	int LOCSIZ = 18;	// compressed size
	int LOCLEN = 22;	// uncompressed size
	int LOCNAM = 26;	// filename length
	int LOCEXT = 28;	// extra field length
	
    // extra local
    int EXTHDR = 16;         // size
    /**
     * Data descriptor offsets, counted from the start of its signature.
     */
    int EXTCRC = 4;          // uncompressed file crc-32 value
    int EXTSIZ = 8;          // compressed size
    int EXTLEN = 12;         // uncompressed size
	
	//end of central directory (END)header fields
    int ENDHDR = 22;         // size
    int ENDSUB = 8;          // number of entries on this disk
    int ENDTOT = 10;         // total number of entries
    int ENDSIZ = 12;         // central directory size
    int ENDOFF = 16;         // offset of first entry
    int ENDCOM = 20;         // zip file comment length
	
	//central directory (CEN) header fields
    int CENHDR = 46;         // size
    int CENVEM = 4;          // version made by
    int CENVER = 6;          // version needed to extract
    int CENFLG = 8;          // encrypt, decrypt flags
    int CENHOW = 10;         // compression method

    int CENTIM = 12;         // modification time

    int CENCRC = 16;         // uncompressed file crc-32 value
    int CENSIZ = 20;         // compressed size
    int CENLEN = 24;         // uncompressed size
    int CENNAM = 28;         // filename length
    int CENEXT = 30;         // extra field length
    int CENCOM = 32;         // comment length
    int CENDSK = 34;         // disk where file will start
    int CENATT = 36;         // internal file attributes
    int CENATX = 38;         // external file attributes
    int CENOFF = 42;         // offset of local header
	
}

/*
 * Prepares the app's local content and database, and offers shared helpers for files, text, images
 * and views. _process_globals creates the shared SQL object. _buildfile then finds the database
 * folder, restores data.db and the image and audio folders from the packaged assets when any of
 * them is missing, opens the database and calls _updatedbstructure. _updatedbstructure raises the
 * schema one version per transaction. _dirimage and _diraudio are set by _buildfile, so code that
 * reads them must run after it. The remaining methods are standalone helpers: an encryption round
 * trip, a server reply decoder, date formatting, bitmap fitting and resizing, and view styling
 * through reflection.
 */
package com.dorviro.hlpmetlk;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import flm.b4a.archiver.ArchiverForB4A;

/**
 * The methods are static and share state through the three static fields and through the single
 * mostCurrent instance, which holds the links to other modules.
 */
public class shin {
    /**
     * The single instance through which the static methods reach other modules, such as _dbutils
     * in _buildfile and _main in _buildfile and _updatedbstructure. It is created once, when the
     * class loads.
     */
    private static shin mostCurrent = new shin();
    /**
     * A code module has no instance object to hand out, so any call here throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }
    
    /**
     * Shared database connection. _process_globals creates the object, _buildfile opens data.db in
     * it, and _updatedbstructure runs its queries through it, so the calls must come in that
     * order.
     */
    public static SQL _sql = null;
    /**
     * Folder of item pictures: the image subfolder of the database folder, set by _buildfile and
     * empty until then.
     */
    public static String _dirimage = "";
    /**
     * Audio counterpart of _dirimage, also set by _buildfile.
     */
    public static String _diraudio = "";
    /**
     * References to the framework and to other modules, held on mostCurrent. Only _dbutils and
     * _main are read in this module.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public dbutils _dbutils = null;
    public donation _donation = null;
    public firebasemessaging _firebasemessaging = null;
    public home _home = null;
    public preview _preview = null;
    public setting _setting = null;
    public setup _setup = null;
    public starter _starter = null;
    public video _video = null;
    public voice _voice = null;
    public httputils2service _httputils2service = null;
    public static String  _buildfile(BA ba) throws Exception{
        String _path = "";
        boolean _force_rebuild = false;
        // Everything built below lives under this folder: data.db, the copied image.zip and
        // audio.zip, and the image and audio subfolders.
        _path = mostCurrent._dbutils._getdbfolder(ba);
        _dirimage = Common.SmartStringFormatter("",_path)+"/image";
        _diraudio = Common.SmartStringFormatter("",_path)+"/audio";
        // A rebuild is forced when _main._pm gives an empty string for "firsttime", or when either
        // folder or data.db is missing. Passing an empty file name to File.Exists tests the folder
        // itself.
        _force_rebuild = mostCurrent._main._pm.GetString("firsttime").equals("");
        if (Common.Not(Common.File.Exists(_dirimage,""))) {
            _force_rebuild = true;};
        if (Common.Not(Common.File.Exists(_diraudio,""))) {
            _force_rebuild = true;};
        if (Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_path,"data.db"))) {
            _force_rebuild = true;};
        if (_force_rebuild) {
            // The old data.db and the contents of both folders are removed first. Each asset zip
            // is then copied next to data.db and unpacked into its folder, and a fresh data.db is
            // copied from the assets last. The zip copies stay in the folder afterwards.
            Common.File.Delete(_path,"data.db");
            _deletefolder(ba,_dirimage);
            _deletefolder(ba,_diraudio);
            Common.File.Copy(Common.File.getDirAssets(),"image.zip",_path,"image.zip");
            ArchiverForB4A _archiver = new ArchiverForB4A();
            // UnZip is given the process-level BA when one exists, and the passed BA otherwise.
            _archiver.UnZip(ba.processBA == null ? ba : ba.processBA,_path,"image.zip",_path,"image");
            Common.File.Copy(Common.File.getDirAssets(),"audio.zip",_path,"audio.zip");
            _archiver.UnZip(ba.processBA == null ? ba : ba.processBA,_path,"audio.zip",_path,"audio");
            Common.File.Copy(Common.File.getDirAssets(),"data.db",_path,"data.db");
        };
        // The three default images are restored on every call, even without a rebuild. The seed
        // rows written by _updatedbstructure name def_image.png and def_item.gif.
        if (Common.Not(Common.File.Exists(_dirimage,"def_image.png"))) {
            Common.File.Copy(Common.File.getDirAssets(),"def_image.png",_dirimage,"def_image.png");
        };
        if (Common.Not(Common.File.Exists(_dirimage,"def_item.gif"))) {
            Common.File.Copy(Common.File.getDirAssets(),"def_item.gif",_dirimage,"def_item.gif");
        };
        if (Common.Not(Common.File.Exists(_dirimage,"back.png"))) {
            Common.File.Copy(Common.File.getDirAssets(),"back.png",_dirimage,"back.png");
        };
        // The true flag lets the database file be created when it is absent. _sql must already
        // hold the object made in _process_globals.
        _sql.Initialize(_path,"data.db",true);
        // The migration table and its unique index must exist before _updatedbstructure reads the
        // version. The index allows at most one row per version value.
        mostCurrent._sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS schema_migrations ( version TEXT )");
        mostCurrent._sql.ExecNonQuery("CREATE UNIQUE INDEX IF NOT EXISTS unique_schema_migrations ON schema_migrations (version)");
        _updatedbstructure(ba);
        return "";
    }
    /**
     * Copies a folder tree depth first. The target is created when missing, each subfolder is
     * copied by a recursive call into the matching target subfolder, and each file is copied under
     * the same name. Entries already in the target that are not in the source are left in place.
     */
    public static String  _copyfolder(BA ba,String _sourcepath,String _targetpath) throws Exception{
        BA.IterableList group;
        int index;
        int groupLen;
        String _fname = "";
        if (Common.Not(Common.File.Exists(_targetpath,""))) {
            Common.File.MakeDir(_targetpath,"");
        };
        // ListFiles yields bare entry names, so each name is joined to its parent path with
        // File.Combine before recursing.
        group = Common.File.ListFiles(_sourcepath);
        index = 0;
        groupLen = group.getSize();
        while (index < groupLen) {
            _fname = BA.ObjectToString(group.Get(index));
            if (Common.File.IsDirectory(_sourcepath,_fname)) {
                _copyfolder(ba,Common.File.Combine(_sourcepath,_fname),Common.File.Combine(_targetpath,_fname));
            }else {
                Common.File.Copy(_sourcepath,_fname,_targetpath,_fname);
            };
            index++;
        }
        ;
        return "";
    }
    /**
     * Reverses _encrypttext. The Base64 text is decoded to bytes, decrypted with the same password
     * by B4XEncryption, and read back as UTF-8. An empty input returns an empty string without
     * touching the cipher, so an empty string round-trips as itself.
     */
    public static String  _decrypttext(BA ba,String _ptext,String _password) throws Exception{
        StringUtils _stp1 = null;
        anywheresoftware.b4a.object.B4XEncryption _encr = null;
        byte[] _encrypted = null;
        if ((_ptext).equals("")) {
            return "";};
        _stp1 = new StringUtils();
        _encr = new anywheresoftware.b4a.object.B4XEncryption();
        _encrypted = _encr.Decrypt(_stp1.DecodeBase64(_ptext),_password);
        return Common.BytesToString(_encrypted,(int) (0),_encrypted.length,"utf8");
    }
    /**
     * Empties a folder tree but keeps the folder itself. A missing folder is a no-op. Each
     * subfolder is emptied by recursion before its own entry is deleted, because a directory must
     * be empty to be removed, and each file is deleted directly.
     */
    public static String  _deletefolder(BA ba,String _folder) throws Exception{
        BA.IterableList group;
        int index;
        int groupLen;
        String _fname = "";
        if (Common.Not(Common.File.Exists(_folder,""))) {
            return "";};
        group = Common.File.ListFiles(_folder);
        index = 0;
        groupLen = group.getSize();
        while (index < groupLen) {
            _fname = BA.ObjectToString(group.Get(index));
            if (Common.File.IsDirectory(_folder,_fname)) {
                _deletefolder(ba,Common.File.Combine(_folder,_fname));
            }
            ;
            Common.File.Delete(_folder,_fname);
            index++;
        }
        ;
        return "";
    }
    /**
     * Encrypts the UTF-8 bytes of the text with the password and returns the cipher bytes as
     * Base64, so the result can be stored as a string. _decrypttext must be given the same
     * password to recover it.
     */
    public static String  _encrypttext(BA ba,String _ptext,String _password) throws Exception{
        StringUtils _stp1 = null;
        anywheresoftware.b4a.object.B4XEncryption _encr = null;
        byte[] _encrypted = null;
        if ((_ptext).equals("")) {
            return "";};
        _stp1 = new StringUtils();
        _encr = new anywheresoftware.b4a.object.B4XEncryption();
        _encrypted = _encr.Encrypt(_ptext.getBytes("utf8"),_password);
        return _stp1.EncodeBase64(_encrypted);
    }
    /**
     * Loads a file and draws it on the view's own canvas, scaled to fit inside the view with its
     * aspect kept and centred along the spare side. The larger width-to-height ratio picks the
     * branch. A 200x100 bitmap in a 100x100 view gives 2 > 1, so padding is (100 - 100/200*100)/2
     * = 25 and the bitmap fills (0,25)-(100,75). A 100x200 bitmap takes the else branch and fills
     * (25,0)-(75,100).
     */
    public static String  _fitcenterbitmap(BA ba,anywheresoftware.b4a.objects.ImageViewWrapper _iv,String _dir,String _filename) throws Exception{
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
        int _padding = 0;
        _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        _bmp = Common.LoadBitmap(_dir,_filename);
        _cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
        _cvs.Initialize((android.view.View)(_iv.getObject()));
        _r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
        if ((double)(_bmp.getWidth())/(double)_bmp.getHeight()>(double)(_iv.getWidth())/(double)_iv.getHeight()) {
            _padding = (int) ((_iv.getHeight()-(double)(_bmp.getHeight())/(double)_bmp.getWidth()*_iv.getWidth())/2);
            _r.Initialize((int) (0),(int) (_padding),(int) (_iv.getWidth()),(int) (_iv.getHeight()-_padding));
        }else {
            _padding = (int) ((_iv.getWidth()-(double)(_bmp.getWidth())/(double)_bmp.getHeight()*_iv.getHeight())/2);
            _r.Initialize((int) (_padding),(int) (0),(int) (_iv.getWidth()-_padding),(int) (_iv.getHeight()));
        };
        // A null source rectangle draws the whole bitmap. The Invalidate call below makes the view
        // redraw with it.
        _cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
        _iv.Invalidate();
        return "";
    }
    /**
     * Does the same fit-and-centre drawing as _fitcenterbitmap, but for a bitmap that is already
     * loaded. The caller handles loading and can reuse one bitmap for several views.
     */
    public static String  _fitcenterbitmap2(BA ba,anywheresoftware.b4a.objects.ImageViewWrapper _iv,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
        anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
        int _padding = 0;
        _cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
        _cvs.Initialize((android.view.View)(_iv.getObject()));
        _r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
        if ((double)(_bmp.getWidth())/(double)_bmp.getHeight()>(double)(_iv.getWidth())/(double)_iv.getHeight()) {
            _padding = (int) ((_iv.getHeight()-(double)(_bmp.getHeight())/(double)_bmp.getWidth()*_iv.getWidth())/2);
            _r.Initialize((int) (0),(int) (_padding),(int) (_iv.getWidth()),(int) (_iv.getHeight()-_padding));
        }else {
            _padding = (int) ((_iv.getWidth()-(double)(_bmp.getWidth())/(double)_bmp.getHeight()*_iv.getHeight())/2);
            _r.Initialize((int) (_padding),(int) (0),(int) (_iv.getWidth()-_padding),(int) (_iv.getHeight()));
        };
        _cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
        _iv.Invalidate();
        return "";
    }
    /**
     * Formats a tick count given as text in year-month-day form. The text is parsed as a double
     * and then truncated, so "1.5E12" is accepted. Setting DateTime.DateFormat changes the
     * app-wide format, which stays in force for later DateTime.Date calls elsewhere.
     */
    public static String  _getdateformat(BA ba,String _timestamp) throws Exception{
        anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
        return anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_timestamp)));
    }
    /**
     * Works like _getdateformat but adds hours, minutes and seconds, and it too leaves the global
     * date format changed.
     */
    public static String  _getdatetimeformat(BA ba,String _timestamp) throws Exception{
        anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_timestamp)));
    }
    /**
     * Strips square brackets and every " id" or " ID" from a message. For example, "[Name id] is
     * required" loses its brackets and then " id", which leaves "Name is required".
     */
    public static String  _geterrmsgfilter(BA ba,String _msg) throws Exception{
        _msg = _msg.replace("[","");
        _msg = _msg.replace("]","");
        _msg = _msg.replace(" id","");
        _msg = _msg.replace(" ID","");
        return _msg;
    }
    /**
     * Turns a picker result into a file path through the content resolver's _data column. A result
     * that starts with "/" is already a path and comes back unchanged.
     */
    public static String  _getpathfromcontentresult(BA ba,String _contenturiresult) throws Exception{
        anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
        anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
        String[] _projection = null;
        anywheresoftware.b4a.objects.ContentResolverWrapper _resolver = null;
        String _external_image_id = "";
        if (_contenturiresult.startsWith("/")) {
            return _contenturiresult;};
        _cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
        _projection = new String[]{"_data"};
        _resolver = new anywheresoftware.b4a.objects.ContentResolverWrapper();
        // The resolver gets an empty event name because it is used here only for synchronous Query
        // calls.
        _resolver.Initialize("");
        if (_contenturiresult.startsWith("content://com.android.providers.media.documents")) {
            // For a media documents URI, the image id follows the encoded colon "%3A" and is
            // looked up in the external images table. A URI ending in "image%3A42" queries _id =
            // "42". Any other URI is queried directly with no selection.
            _external_image_id = _contenturiresult.substring(_contenturiresult.indexOf("%3A")+3);
            _uri.Parse("content://media/external/images/media");
            _cursor1 = _resolver.Query(_uri,_projection,"_id = ?",new String[]{_external_image_id},"");
        }else {
            _uri.Parse(_contenturiresult);
            _cursor1 = _resolver.Query(_uri,_projection,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
        };
        // Only the first row's _data column is read. The cursor is closed even when that throws.
        try {
            _cursor1.setPosition((int) (0));
            return _cursor1.GetString("_data");
        } finally {
            _cursor1.Close();
        }
    }
    /**
     * Returns a device identifier string: the hardware serial where it is usable, and otherwise a
     * number created once and then reused.
     */
    public static String  _getuuid(BA ba) throws Exception{
        anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
        int _l = 0;
        _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        // Build.SERIAL exists from API level 9, and current releases give it as "unknown". Older
        // devices and those fall back to a random number kept in the internal "__id" file.
        if ((int) BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT"))<9 || BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL")).equals("unknown")) {
            if (Common.File.Exists(Common.File.getDirInternal(),"__id")) {
                return Common.File.ReadString(Common.File.getDirInternal(),"__id");
            }else {
                // Rnd draws from 0x10000000 up to below 0x7fffffff, so the fallback is a positive
                // number with at least nine decimal digits.
                _l = Common.Rnd((int) (0x10000000),(int) (0x7fffffff));
                // Stored as decimal text, which the ReadString above returns unchanged on every
                // later call until the app's internal storage is cleared.
                Common.File.WriteString(Common.File.getDirInternal(),"__id",BA.NumberToString(_l));
                return BA.NumberToString(_l);
            }
        }else {
            return BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
        }
    }
    /**
     * Decodes a server reply in stages. The body bytes are gunzipped and read as UTF-8. The text
     * is then mapped back character by character, cut down using an index digit, reordered, and
     * finally Base64-decoded to the plain UTF-8 text that is returned. Each stage is written to
     * the log. A malformed reply throws at the stage where it fails, for example a non-digit index
     * character or fewer than twenty characters left for reordering.
     */
    public static String  _handlerespone(BA ba,httpjob _job) throws Exception{
        byte[] _p = null;
        byte[] _b = null;
        String _p_str = "";
        String _p_de = "";
        int _index = 0;
        String _q_org = "";
        String[] _q1 = null;
        String[] _q2 = null;
        byte[] _b2 = null;
        String _q_plain = "";
        int _i = 0;
        Common.LogImpl("18087939","Response from server: " + _job._getstring(),0);
        _p = anywheresoftware.b4a.keywords.Common.Bit.InputStreamToBytes(_job._getinputstream().getObject());
        // The body must be gzip data. DecompressBytes with "gzip" returns the inflated bytes.
        _b = new anywheresoftware.b4a.randomaccessfile.CompressedStreams().DecompressBytes(_p,"gzip");
        _p_str = Common.BytesToString(_b,(int) (0),_b.length,"utf8");
        Common.LogImpl("18087945","decompressed: " + _p_str,0);
        // Map the substituted characters back to their Base64 originals
        _p_de = _p_str.replace("\ufffd","S").replace("\u0428","6").replace("^","I").replace("%","A")
                .replace("$","1").replace("~","g").replace("!","o").replace("@","w").replace("#","X")
                .replace("*","W").replace("(","C").replace(")","i").replace("-","G").replace("|","f")
                .replace("_","F").replace("<","0").replace(">","Y").replace(",","c").replace(".","y")
                .replace("[","D").replace("]","Q").replace("{","K").replace("}","M").replace(";","R")
                .replace(":","E").replace("&","N").replace("?","e");
        Common.LogImpl("18087948","decrypted: " + _p_de,0);
        // The character third from the end is a single digit that says how many characters after
        // the first to drop. With index 4 and 40 characters, character 0 is kept, characters 1 to
        // 4 are dropped, and characters 5 to 36 follow. The last three, which hold the digit, are
        // removed, leaving 33 characters. Index 0 removes only the last three.
        _index = (int) (Double.parseDouble(_p_de.substring(_p_de.length()-3,_p_de.length()-2)));
        _p_de = _p_de.substring((int) (0),(int) (1))+_p_de.substring((int) (_index+1),(int) (_p_de.length()-3));
        _q_org = "";
        _q1 = new String[]{"","","","","","","","","",""};
        _q2 = new String[]{"","","","","","","","","",""};
        // The middle part excludes the first ten and the last ten characters of the cut string, so
        // at least twenty must remain.
        _q_org = _p_de.substring((int) (10),(int) (_p_de.length()-10));
        Common.LogImpl("18087954","filtered: " + _p_de,0);
        // Wrap the middle part with the first ten characters (reversed) and the last characters
        {
        final int step = 1;
        final int limit = 9;
        _i = (int) (0) ;
        // Each pass takes one character from each side, moving outward from the ten-character
        // borders. It prepends the tail character and appends the head character. After ten passes
        // the result is the last ten characters in reverse, then the middle, then the first ten in
        // reverse. For a 22-character input the order is positions 21 down to 12, then 10 and 11,
        // then 9 down to 0.
        for (;_i <= limit ;_i = _i + step ) {
            _q1[_i] = _p_de.substring((int) (9-_i),(int) (10-_i));
            _q2[_i] = _p_de.substring((int) (_p_de.length()-9+_i-1),(int) (_p_de.length()-9+_i));
            _q_org = _q2[_i]+_q_org+_q1[_i];
        }
    };
        Common.LogImpl("18087963","sorted: " + _q_org,0);
        // The reordered text must be valid Base64, and its bytes are read as UTF-8 to produce the
        // return value.
        _b2 = new StringUtils().DecodeBase64(_q_org);
        _q_plain = Common.BytesToString(_b2,(int) (0),_b2.length,"utf8");
        Common.LogImpl("18087968","decoded: " + _q_plain,0);
        return _q_plain;
    }
    /**
     * Reports whether the text parses in year-month-day form. A parse failure is caught, recorded
     * as the last exception and turned into false instead of being thrown. Like _getdateformat, it
     * leaves DateTime.DateFormat set for the whole app.
     */
    public static boolean  _isvaliddate(BA ba,String _datestring) throws Exception{
        anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
        try {
            anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datestring);
        } catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
            return false;
        }
        return true;
    }
    /**
     * Resets the shared state. It must run before _buildfile, whose _sql.Initialize call needs the
     * object created here. The folder paths stay empty until _buildfile sets them.
     */
    public static String  _process_globals() throws Exception{
        _sql = new SQL();
        _dirimage = "";
        _diraudio = "";
        return "";
    }
    /**
     * Returns a new bitmap of exactly the target size, with the source scaled to fit inside it,
     * aspect kept, and centred. For a 400x200 source and a 100x100 target, the target ratio of 1
     * is not above 2, so scale = 100/400 = 0.25. That gives 100x50, drawn at (0,25)-(100,75).
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmap(BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _targetwidth,int _targetheight) throws Exception{
        float _scale = 0f;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _out = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
        int _scaledwidth = 0;
        int _scaledheight = 0;
        // A target with a wider ratio than the source means height is the limit, so the scale
        // makes the heights equal. Otherwise the scale makes the widths equal.
        if ((float) ((double)_targetwidth/(double)_targetheight)>(float) ((double)(_bmp.getWidth())/(double)_bmp.getHeight())) {
            _scale = (float) ((double)_targetheight/(double)_bmp.getHeight());
            }
        else {
            _scale = (float) ((double)_targetwidth/(double)_bmp.getWidth());
        };
        _cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
        _out = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        // The output must be mutable so the canvas can draw into it. The source bitmap is only
        // read.
        _out.InitializeMutable(_targetwidth,_targetheight);
        _cvs.Initialize2((android.graphics.Bitmap)(_out.getObject()));
        _r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
        _scaledwidth = (int) (_bmp.getWidth()*_scale);
        _scaledheight = (int) (_bmp.getHeight()*_scale);
        // The rectangle is the scaled size centred on the target's midpoint. The int casts
        // truncate, so an odd leftover shifts the edges by less than a pixel.
        _r.Initialize((int) (_targetwidth/2.0-_scaledwidth/2.0),(int) (_targetheight/2.0-_scaledheight/2.0),(int) (_targetwidth/2.0+_scaledwidth/2.0),(int) (_targetheight/2.0+_scaledheight/2.0));
        _cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
        return _out;
    }
    /**
     * Uses the same scaling as _resizebitmap, but the drawn area starts at the top edge instead of
     * being centred vertically. The bottom bound is the centred bottom minus the centred top,
     * which equals the scaled height. So the 400x200 into 100x100 case draws at (0,0)-(100,50).
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmapaligntop(BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _targetwidth,int _targetheight) throws Exception{
        float _scale = 0f;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _out = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
        int _scaledwidth = 0;
        int _scaledheight = 0;
        if ((float) ((double)_targetwidth/(double)_targetheight)>(float) ((double)(_bmp.getWidth())/(double)_bmp.getHeight())) {
            _scale = (float) ((double)_targetheight/(double)_bmp.getHeight());
            }
        else {
            _scale = (float) ((double)_targetwidth/(double)_bmp.getWidth());
        };
        _cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
        _out = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        _out.InitializeMutable(_targetwidth,_targetheight);
        _cvs.Initialize2((android.graphics.Bitmap)(_out.getObject()));
        _r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
        _scaledwidth = (int) (_bmp.getWidth()*_scale);
        _scaledheight = (int) (_bmp.getHeight()*_scale);
        _r.Initialize((int) (_targetwidth/2.0-_scaledwidth/2.0),(int) (0),(int) (_targetwidth/2.0+_scaledwidth/2.0),(int) ((_targetheight/2.0+_scaledheight/2.0)-(_targetheight/2.0-_scaledheight/2.0)));
        _cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
        return _out;
    }
    /**
     * Applies a pair of transition animations, given by their resource names, to the current
     * activity. overridePendingTransition acts on the activity start or finish that was just
     * requested, so this call belongs right after that request.
     */
    public static String  _setanimation(BA ba,String _animationin,String _animationout) throws Exception{
        anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
        String _pkgname = "";
        int _inres = 0;
        int _outres = 0;
        _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        // The package name held by BA locates the app's generated R$anim class. Each animation
        // name is read there as a static int field to get its resource id.
        _pkgname = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
        _inres = 0;
        _outres = 0;
        _inres = (int) (BA.ObjectToNumber(_r.GetStaticField(_pkgname+".R$anim",_animationin)));
        _outres = (int) (BA.ObjectToNumber(_r.GetStaticField(_pkgname+".R$anim",_animationout)));
        _r.Target = _r.GetActivity(ba.processBA != null ? ba.processBA : ba);
        // Both parameter types are given as primitive int so that reflection finds the two-int
        // overload.
        _r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_inres),(Object)(_outres)},new String[]{"java.lang.int","java.lang.int"});
        return "";
    }
    /**
     * Builds a ColorStateList and sets it as the button tint of the given compound button. Android
     * uses the first row whose state matches, so the order matters. Any checked button uses
     * color1, an unchecked enabled one uses color2, and an unchecked disabled one uses color3,
     * because the negated state_enabled row matches only when enabled is false.
     */
    public static String  _setcolortintlist(BA ba,JavaObject _cb,int _color1,int _color2,int _color3) throws Exception{
        int[][] _states = null;
        int[] _colors = null;
        JavaObject _ref = null;
        JavaObject _csl = null;
        // Each state row holds a single attribute, so three one-element rows are created before
        // they are filled.
        _states = new int[(int) (3)][];
{
final int count = _states.length;
for (int row = 0;row < count;row++) {
_states[row] = new int[(int) (1)];
}
}
;
        _states[(int) (0)][(int) (0)] = android.R.attr.state_checked;
        _states[(int) (1)][(int) (0)] = android.R.attr.state_enabled;
        _states[(int) (2)][(int) (0)] = -android.R.attr.state_enabled;
        _colors = new int[]{_color1,_color2,_color3};
        _ref = new JavaObject();
        _csl = new JavaObject();
        _csl.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_states),(Object)(_colors)});
        _cb.RunMethod("setButtonTintList",new Object[]{(Object)(_csl.getObject())});
        return "";
    }
    /**
     * Sets the text, then adjusts the text size until the measured multi-line height fits the
     * label's height, starting from size 72.
     */
    public static String  _settextsize(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
        StringUtils _strutil = null;
        float _f = 0f;
        int _labelheight = 0;
        _strutil = new StringUtils();
        _lbl.setText(BA.ObjectToCharSequence(_text));
        _lbl.setTextSize((float) (72));
        // The step starts at the size the label reports after being set to 72, not at the literal
        // value.
        _f = _lbl.getTextSize();
        _labelheight = _strutil.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text));
        // Binary search for the largest text size that fits the label height
        while ((_f>0.5 || _labelheight>_lbl.getHeight())) {
            _f = (float) (_f/(double)2);
            // Each pass halves the step and moves the size down when the measured text was too
            // tall, and up otherwise. The height is measured before this pass changes the size, so
            // it reflects the size left by the previous pass. A first step of 72 runs 36, 18, 9,
            // 4.5, 2.25, 1.125, 0.5625, 0.28125, and the loop stops once the step is at most 0.5
            // and the height fits.
            _labelheight = _strutil.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text));
            if (_labelheight>_lbl.getHeight()) {
                _lbl.setTextSize((float) (_lbl.getTextSize()-_f));
            }
            else {
                _lbl.setTextSize((float) (_lbl.getTextSize()+_f));
            };
        }
        ;
        return "";
    }
    /**
     * Wraps the bitmap in a drawable that repeats in both directions and makes it the view's
     * background. The tile mode is set by reflection with the REPEAT constant of Shader.TileMode,
     * so the bitmap keeps its size and repeats to fill the view.
     */
    public static String  _settiledbackground(BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
        anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
        anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
        _bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
        _bd.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
        _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        _r.Target = (Object)(_bd.getObject());
        _r.RunMethod3("setTileModeXY","REPEAT","android.graphics.Shader$TileMode","REPEAT","android.graphics.Shader$TileMode");
        _view.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
        return "";
    }
    /**
     * Works like _settiledbackground, but only horizontal tiling is set. The vertical tile mode
     * stays at the drawable's default.
     */
    public static String  _settiledbackgroundx(BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
        anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
        anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
        _bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
        _bd.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
        _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        _r.Target = (Object)(_bd.getObject());
        _r.RunMethod2("setTileModeX","REPEAT","android.graphics.Shader$TileMode");
        _view.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
        return "";
    }
    /**
     * Raises the database schema one version per call and calls itself again after each success
     * until main's _dbversion is reached. The stored version plus one is the step to apply. A
     * fresh database, with an empty schema_migrations table, reads as 0, so step 1 runs. With
     * _dbversion 1, step 1 creates the tables and seed rows and records 1. The next call reads 1,
     * finds 2 above the limit and returns.
     */
    public static String  _updatedbstructure(BA ba) throws Exception{
        int _dbversiondatabase = 0;
        Object _res = null;
        _dbversiondatabase = 0;
        _res = _sql.ExecQuerySingleResult("SELECT IFNULL(version, 0) AS version FROM schema_migrations");
        // An empty schema_migrations table counts as version 0
        _dbversiondatabase = (int) (BA.ObjectToNumber(_res == null ? (Object) 0 : _res)+1);
        // Returning here ends the recursion once every step up to _dbversion is recorded.
        if (_dbversiondatabase>mostCurrent._main._dbversion) {
            return "";
        };
        // Each step's statements and its version record share one transaction, so a failed step
        // leaves behind neither its changes nor a new version number.
        _sql.BeginTransaction();
        Boolean _success;
        _success = true;
        try {
            // Only step 1 has statements. Any other step runs nothing here and only advances the
            // recorded version.
            switch (_dbversiondatabase) {
case 1:
// Step 1 creates the two tables and their indexes. The unique index allows one item_text row per
// combination of item, language and country.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS item ( id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, parent_id INTEGER, type TEXT, text TEXT, pos INTEGER, photo_name TEXT, gif_name TEXT, audio_name TEXT, use_audio INTEGER )");
_sql.ExecNonQuery("CREATE INDEX IF NOT EXISTS index_item_on_parent_id ON item (parent_id)");
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS item_text ( id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, item_id INTEGER, language TEXT NOT NULL, country TEXT NOT NULL, text TEXT, audio_name TEXT )");
_sql.ExecNonQuery("CREATE INDEX IF NOT EXISTS index_item_text_on_item_id ON item_text (item_id)");
_sql.ExecNonQuery("CREATE UNIQUE INDEX IF NOT EXISTS index_item_text_on_idx ON item_text (item_id, language, country)");
// Seed rows use fixed ids with INSERT OR IGNORE, so rerunning the step leaves existing rows
// untouched. Folders have negative ids and no parent, items point to their folder through
// parent_id, and pos orders siblings.
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-1)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Commonly")),((Object)(1)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
// Translations live in item_text, keyed by item id, language and an empty country. Here only
// folder -1 and item 1 get one.
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item_text (id, item_id, language, country, text, audio_name) VALUES (?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(1)),((Object)(-1)),((Object)("zh")),((Object)("")),((Object)("常用")),anywheresoftware.b4a.keywords.Common.Null}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(1)),((Object)(-1)),((Object)("item")),((Object)("I want")),((Object)(1)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item_text (id, item_id, language, country, text, audio_name) VALUES (?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(2)),((Object)(1)),((Object)("zh")),((Object)("")),((Object)("我要")),anywheresoftware.b4a.keywords.Common.Null}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(2)),((Object)(-1)),((Object)("item")),((Object)("I don't want")),((Object)(2)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(3)),((Object)(-1)),((Object)("item")),((Object)("I do not know")),((Object)(3)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(4)),((Object)(-1)),((Object)("item")),((Object)("I need help")),((Object)(4)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(5)),((Object)(-1)),((Object)("item")),((Object)("I am fine")),((Object)(5)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(6)),((Object)(-1)),((Object)("item")),((Object)("I am not fine")),((Object)(6)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(7)),((Object)(-1)),((Object)("item")),((Object)("Yes")),((Object)(7)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(8)),((Object)(-1)),((Object)("item")),((Object)("No")),((Object)(8)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(9)),((Object)(-1)),((Object)("item")),((Object)("Sorry")),((Object)(9)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(10)),((Object)(-1)),((Object)("item")),((Object)("Thank you")),((Object)(10)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(11)),((Object)(-1)),((Object)("item")),((Object)("You are welcome")),((Object)(11)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(12)),((Object)(-1)),((Object)("item")),((Object)("OK")),((Object)(12)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-2)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Person")),((Object)(2)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-3)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Places")),((Object)(3)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-4)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Foods")),((Object)(4)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
// Items 13 and 14 belong to folder -4, and their pos restarts at 1 inside it.
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(13)),((Object)(-4)),((Object)("item")),((Object)("I want to eat chocolate")),((Object)(1)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(14)),((Object)(-4)),((Object)("item")),((Object)("I want to eat ice cream")),((Object)(2)),anywheresoftware.b4a.keywords.Common.Null,((Object)("def_item.gif")),anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-5)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Drinks")),((Object)(5)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-6)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Tools")),((Object)(6)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-7)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Feelings")),((Object)(7)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-8)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Disease")),((Object)(8)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-9)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Clothes")),((Object)(9)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-10)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Toys")),((Object)(10)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-11)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Alphabet")),((Object)(11)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-12)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Colours")),((Object)(12)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-13)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Shapes")),((Object)(13)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-14)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Numbers")),((Object)(14)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-15)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Vehicles")),((Object)(15)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
_sql.ExecNonQuery2("INSERT OR IGNORE INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(-16)),anywheresoftware.b4a.keywords.Common.Null,((Object)("folder")),((Object)("Animals")),((Object)(16)),((Object)("def_image.png")),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,((Object)(0))}));
break;
}
;
// The table is cleared before the insert so that it holds a single row: the version just applied.
_sql.ExecNonQuery("DELETE FROM schema_migrations");
_sql.ExecNonQuery2("INSERT INTO schema_migrations (version) VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{((Object)(_dbversiondatabase))}));
_sql.TransactionSuccessful();
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);_success = false;
// On failure _success becomes false, which stops the recursion, and the exception is logged.
// EndTransaction below then rolls back, because TransactionSuccessful was not reached.
anywheresoftware.b4a.keywords.Common.LogImpl("17039435",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 } 
       ;
_sql.EndTransaction();
        // Apply the next migration step, one version at a time
if (_success) {
_updatedbstructure(ba);
        };
return "";
    }
    /**
     * Pads _s with repeats of _p up to width _n. "r" pads on the left and "l" pads on the right.
     * "c" halves the shortfall, truncating, and pads both sides. Any other value pads both sides
     * with the full shortfall. So _xpad("ab", "*", 7, "c") pads 5/2 = 2 on each side and gives
     * "**ab**", six characters. A string already _n or more long gets no padding, a null _s comes
     * back null, and a multi-character _p adds its whole length per repeat.
     */
    public static String  _xpad(BA ba,String _s,String _p,int _n,String _j) throws Exception{
        String _r = "";
        int _i = 0;
        if (_s== null) {
            return _s;};
        _n = (int) (_n-_s.length());
        if ((_j).equals("c")) {
            _n = (int) (_n/(double)2);};
        _r = "";
        {
        final int step = 1;
        final int limit = _n;
        _i = (int) (1) ;
        for (;_i <= limit ;_i = _i + step ) {
            _r = _r+_p;
        }
    };
        if ((_j).equals("r")) {
            return _r+_s;};
        if ((_j).equals("l")) {
            return _s+_r;};
        return _r+_s+_r;
    }
}

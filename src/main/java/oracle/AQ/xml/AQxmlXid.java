/*
 * Builds XA transaction ids for OracleXid with a fixed format id. The global id holds 16 bytes
 * made from the current time in microseconds, random bits, a type byte, bytes of the local host
 * and its IPv4 address, and a UID hash, padded with zeros to 64 bytes. The branch qualifier
 * carries the low byte of a given id. main creates a number of ids and traces each as hex through
 * ByteArraytoString. initUid increments a 6-byte counter in place.
 */
package oracle.AQ.xml;

import java.net.InetAddress;
import java.rmi.server.UID;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Random;

import javax.transaction.xa.Xid;

import oracle.jdbc.xa.OracleXid;

class AQxmlXid {

  /**
   * UID_VERSION is ORed with the type into byte 8, FORMAT_ID goes to OracleXid, and AQXID_TYPE is
   * the default type.
   */
  final static int      UID_VERSION  = 224; 
  final static int       FORMAT_ID = 1221;
  final static int       AQXID_TYPE = 0xC;


      /**
       * The count comes from the first argument as a decimal number and defaults to 1; non-numeric
       * text throws NumberFormatException.
       */
      public static void main(String[] args) throws AQxmlException
      {
             Xid           new_xid = null;
             int            count  = 1;

          if(args.length > 0)
             count = Integer.parseInt(args[0]);
      
          for(int i = 0; i < count; i++){
             new_xid = AQxmlXid.createXid((byte) AQXID_TYPE, 1);
             AQxmlDebug.trace(3, "AQxmlXid UUID: ", 
                              ByteArraytoString(new_xid.getGlobalTransactionId()));

          }
            
      }              

      /**
       * Uses the default type and branch id 1.
       */
      static Xid createXid () throws AQxmlException {

          return AQxmlXid.createXid((byte) AQXID_TYPE,1);
       }


      /**
       * Throws AQxmlException with code 401 if the local host, its IPv4 address or the OracleXid
       * cannot be obtained.
       */
      static Xid createXid (byte type, int id_val) throws AQxmlException {
     
             long              msb = 0; 
                      long              lsb = 0; 
       InetAddress       local_add = null;
          byte []       xid_gbl_id = new byte[64];
          byte []       xid_br_id = new byte[64];
          OracleXid          new_xid = null;
               byte []       uuid = new byte [16];

          Date              date = new Date();
          Timestamp         new_ts = new Timestamp(date.getTime());

  long      time  = new_ts.getTime() ;

    // A Timestamp built from milliseconds has only whole milliseconds in its nanos, so micro_secs
    // is the millisecond part times 1000, at most 999000.
    long micro_secs = (new_ts.getNanos()/1000);

   // msb:lsb = time * 1000000 (15 * 65536 + 16960), built from 16-bit parts
   long prod_lo  = (time & 0xFFFFL) * 16960L;
   // For example, with time = 1: prod_lo = 16960, prod_mid = 15, carry = 0, prod_hi = 15, so lsb =
   // 16960 + (15 << 16) = 1000000 and msb = 0.
   long part_lo  = prod_lo & 0xFFFFL;
   long prod_mid = (time & 0xFFFFL) * 15L + (prod_lo >> 16);
   long carry    = prod_mid >> 16;
   long prod_hi  = (time >> 16) * 16960L + (prod_mid & 0xFFFFL);
   lsb = part_lo + ((prod_hi & 0xFFFFL) << 16);
   msb = carry + ((time >> 16) * 15L + (prod_hi >> 16));

   // add the microsecond count, carrying into msb when the low 32 bits overflow
   if (micro_secs > (~lsb & 0xFFFFFFFFL))
      msb += 1L;
   // Only the low 32 bits of lsb reach the uuid bytes, so an overflow survives only as the
   // increment to msb. For example, lsb 0xFFFFFFF0 plus 0x20 sets msb one higher and leaves 0x10
   // in the low bits.
   lsb += micro_secs;

           try{
                  local_add = InetAddress.getLocalHost();
           }
              catch(Exception e){
               AQxmlDebug.traceEx(3,"AQxmlXid.createXid",e);
               AQxmlError.throwAQEx (401, e);
            }

 // Bytes 0 to 5 hold the low 16 bits of msb and all 32 bits of lsb in big-endian order; higher
 // bits of msb are dropped.
 uuid[0] = (byte) (msb >>8);
 uuid[1] = (byte) msb;

                uuid[2] = (byte) (lsb >>24);
                uuid[3] = (byte) (lsb >>16);
                uuid[4] = (byte) (lsb >>8);
                uuid[5] = (byte) lsb;

            // Bytes 6 and 7 take the low 16 bits of a fresh random int.
            int rnum =  new Random().nextInt();
                uuid[6] = (byte) (rnum >>8);
                uuid[7] = (byte) rnum;  

                // For example, the default type 0xC gives 224 | 12 = 236.
                uuid[8] = (byte) (UID_VERSION | type);


                uuid[9] = (byte) local_add.hashCode();
   
          String  add_strval =   local_add.getHostAddress();
         int  start = 0;

          int end = add_strval.indexOf('.');
          Integer intval = null;
          String  substr = null;

          // Reads four dotted parts into uuid[10..13]; a part that is not a number, as in an IPv6
          // address, raises error 401.
          for(int i = 0; i < 4; i++){


              if(end > 0)
                      substr = add_strval.substring(start, end);
              else
                  substr = add_strval.substring(start);

                  try{
                   intval = Integer.valueOf(substr);
                  }
                  catch(NumberFormatException e){
                   AQxmlDebug.traceEx(3,"AQxmlXid.createXid",e);
                   AQxmlError.throwAQEx (401, e);
                  }
                  if(substr != null)
                       uuid[i + 10] = intval.byteValue();

              start = end + 1;
                  end  = add_strval.indexOf('.',end + 1);
          }     
    
   // Bytes 14 and 15 take the low 16 bits of the hash of a new UID.
   long  uid_hash = new UID().hashCode();

          uuid[14] = (byte) (uid_hash >> 8);
          uuid[15] = (byte) uid_hash;

             // Only the first 16 bytes of the global id are set; the rest of it and all of the
             // branch qualifier start at zero.
             for(int  m = 0; m < 64; m++){
            if(m<16)
               xid_gbl_id[m] = uuid[m];
                 else
               xid_gbl_id[m] = 0;
         
                 xid_br_id[m] = 0;
            }

        // the branch qualifier carries the id value
        xid_br_id[0] = (byte)id_val ;

          try {
                  new_xid = new OracleXid(FORMAT_ID, xid_gbl_id, xid_br_id);
          }
      catch (Exception e)
          {   
               AQxmlDebug.traceEx(3,"AQxmlProcessor.createXid",e);
               // Failures building the OracleXid are reported as error 401.
               AQxmlError.throwAQEx(401,"OracleXid exception",e);
          } 

              return new_xid;
       }              

      /**
       * Adds one to a big-endian 6-byte counter in uuid[0..5]. Each byte equal to 255 wraps to 0
       * and carries into the byte before it; for example, ..05 FF becomes ..06 00, and all bytes
       * at 255 become all zeros.
       */
      void initUid(byte [] uuid)
      {
      if(uuid [5] == (byte) 255 )
      {
          if(uuid[4] == (byte) 255)
          {
         if(uuid[3] == (byte) 255)
         {
           if(uuid[2] == (byte) 255)
           {
              if(uuid[1] == (byte) 255)
              {
                 if(uuid[0] == (byte) 255)
                     uuid[0] = 0;
                 else
                   uuid[0]++;
                 uuid[1] = 0;
              }
              else
                 uuid[1]++; 
              uuid[2] = 0;
           }
           else
              uuid[2]++;

           uuid [3] = 0;
         }
         else
            uuid[3]++;

          uuid[4] = 0;
      }
          else
        uuid[4]++;

      uuid[5] = 0;
      }
      else 
    uuid[5]++;

      }

    /**
     * Writes two lowercase hex digits per byte, padding values below 0x10 with a zero. For
     * example, {0x0A, (byte) 0xFF} gives "0aff"; a null array gives a marker text instead.
     */
    static String  ByteArraytoString(byte[] ba) {
     StringBuffer  strbuf = new StringBuffer();
             int           bval;

             if(ba == null) {
             strbuf.append("<Null byte array!>");
             return strbuf.toString();
             }
             else {
        for (byte b : ba) {
                     bval = b & 0xFF;
                     if(bval < 0x10)
              strbuf.append("0" + Integer.toHexString(bval));
                     else
                                  strbuf.append(Integer.toHexString(bval));
             }
             }
             return strbuf.toString();
      }
}

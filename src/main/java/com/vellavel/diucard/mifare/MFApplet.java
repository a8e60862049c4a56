/*
 * Emulates a block-structured card behind an AID. process() answers the exact SELECT for this AID
 * synchronously, returning its reply directly. Once the card is selected, it hands every other
 * command to a CommandTask thread and returns null, which means the reply comes later.
 * handleCommand runs a three-step mutual authentication through AUTH1, AUTH2 and AUTH3, which must
 * come before block reads, writes and value operations. The busy flag, the state and the session
 * fields are shared between the handler thread and the worker thread. busy stays set from
 * process() until ResponseTask clears it, and a two-byte error reply from a handled command
 * returns the state to IDLE.
 */
package com.vellavel.diucard.mifare;

import android.os.Handler;

import com.vellavel.diucard.Applet;
import com.vellavel.diucard.AppletException;
import com.vellavel.diucard.AppletFileLoader;
import com.vellavel.diucard.AppletService;
import com.vellavel.diucard.iso7816.CommandApdu;
import com.vellavel.diucard.iso7816.ResponseApdu;
import com.vellavel.diucard.mifare.store.MFFileMaster;
import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diucard.util.Logger;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

public final class MFApplet implements Applet {

    /**
     * Serves as the reply for every unmatched, refused or failed command, not only for a missing
     * file.
     */
    public static final byte[] fileNotFoundSw = ResponseApdu.SW_6A82;
    public static final byte[] successSw = ResponseApdu.SW_9000;

    /**
     * AUTH1 can start from any state once selected, AUTH2 needs AUTH1, AUTH3 needs AUTH2, and
     * block commands need AUTH3. Errors and deactivation drop back to IDLE.
     */
    private static final byte STATE_IDLE = 1;
    private static final byte STATE_SELECTED = 2;
    private static final byte STATE_AUTH1 = 3;
    private static final byte STATE_AUTH2 = 4;
    private static final byte STATE_AUTH3 = 5;

    /**
     * Kept as an int although the constants are bytes; CommandTask compares it with the literal 1,
     * which must stay equal to STATE_IDLE.
     */
    public int state = STATE_IDLE;

    /**
     * keyType holds P2_AUTH1_A or P2_AUTH1_B and is passed to every block access. authType holds
     * the AUTH1 P1 (RO or RW) and picks the decryption key. Both are zero at first and after a
     * parameter or authentication error.
     */
    public byte keyType = 0;
    public byte authType = 0;

    /**
     * The reader's decrypted AUTH2 block and the card's random challenge for the current
     * handshake; transient keeps them out of the serialized form.
     */
    public transient byte[] sessionData;
    public transient byte[] challenge;

    public interface MFAppletListener {
        void onDestroy();
        void onCommandProcessed(MFApplet.MFCommand mfCommand);
        void onSelected();
    }

    /**
     * Record of a processed command for listeners. It holds the INS byte and a sector and block:
     * P1/P2 for reads and writes, the two data bytes for value operations, and P1 or zero for
     * authentication. It also holds the data of a write and the time in milliseconds.
     */
    public static class MFCommand {
        public byte command;
        public byte sector;
        public byte block;
        public byte[] value;
        public long time;

        public byte getBlock() {
            return block;
        }

        public byte getCommand() {
            return command;
        }

        public byte getSector() {
            return sector;
        }

        public long getTime() {
            return time;
        }

        public byte[] getValue() {
            return value;
        }

        public MFCommand(byte command, byte sector, byte block, byte[] value, long time) {
            this.command = command;
            this.sector = sector;
            this.block = block;
            this.value = value;
            this.time = time;
        }
    }

    /**
     * busy refuses new commands in process() until the asynchronous reply is delivered. selected
     * is set by the matching SELECT and cleared only by deactivate or destroy.
     */
    public boolean busy = false;
    public boolean selected = false;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the applet must
     * be built on such a thread, and every posted task runs there in posting order.
     */
    public final Handler handler = new Handler();
    /**
     * A hex string; half its length gives the AID byte count placed in the expected SELECT.
     */
    public String aid;

    public MFAppletListener listener;
    public MFFileManager fileManager;
    /**
     * Rebuilt on each SELECT from the file master's read-only and read/write keys.
     */
    public TripleDesCipher cipher;

    /**
     * Loading happens in MFFileManager's constructor, which throws AppletException when the loader
     * is null or returns no file master.
     */
    public MFApplet(final String aid, AppletFileLoader<MFFileMaster> loader, MFAppletListener listener) throws AppletException {
        this.aid = aid;
        fileManager = new MFFileManager(loader);
        this.listener = listener;
    }

    @Override
    public void deactivate() {
        selected = false;
        state = STATE_IDLE;
        this.busy = false;

    }

    @Override
    public void destroy() {

        selected = false;
        state = STATE_IDLE;
        this.busy = false;
        if (this.listener != null) {
            this.listener.onDestroy();
        }

    }

    @Override
    public byte[] process(final byte[] command, final AppletService.AsyncResponseListener listener) {

        // A command that arrives while an earlier one is still running is refused at once, and
        // state and busy are left unchanged.
        if (this.busy) {
            return fileNotFoundSw;
        }

        this.busy = true;

        byte[] response = fileNotFoundSw;

        // Example: aid "A0000001020304" has 14 hex digits, so the length byte is 07 and the
        // expected command is 00A4040007A0000001020304, with no Le byte. The match below is
        // byte-exact, so a SELECT with a trailing Le is not accepted here.
        final String selectCommand = "00A404" + "00" + ByteArray.byteArrayToHexString(new byte[]{(byte)(aid.length() / 2)}) + aid;

        // Runs at most once; the loop only gives break a block to leave.
        while (true) {

            // An exact SELECT for this AID restarts the session even when the card is already
            // selected or authenticated.
            if (Arrays.equals(ByteArray.hexStringToByteArray(selectCommand), command)) {
                this.selected = true;
                this.state = STATE_SELECTED;

                // Needs the file master loaded; the new cipher replaces any earlier one.
                cipher = new TripleDesCipher(fileManager.fileMaster.getEfKey().getRoKey(), fileManager.fileMaster.getEfKey().getRwKey());

                response = successSw;

                if (this.listener != null) {
                    this.listener.onSelected();
                }
                break;
            }

            // Before selection, every other command fails here with fileNotFoundSw.
            if (!this.selected) {
                break;
            }

            // From here the reply is asynchronous: busy stays true while the worker thread runs
            // handleCommand and posts the result back through handler.
            final Thread thread = new Thread(new CommandTask(this, command, listener));
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();

            return null;
        }

        // Same rule as resetStateOnError, applied to synchronous replies.
        if (response != null && response.length == 2 && !Arrays.equals(response, successSw)) {
            state = STATE_IDLE;
        }

        this.busy = false;
        return response;
    }

    /**
     * Matches the raw bytes against the shared command templates in a fixed order. It then checks
     * parameters, data length and state for the matched kind, updates the applet's session fields
     * and builds the reply. Every failure path yields a bare status word with a null command, so
     * no listener is notified. A success pairs the response with an MFCommand.
     */
    public static ProcessResult handleCommand(MFApplet mfApplet, final byte[] data) {
        CommandApdu commandApdu = null;
        ProcessResult result = new ProcessResult(fileNotFoundSw, null);

        // The first template whose digest accepts the bytes wins, and its getters are then read as
        // this request's fields. An unmatched request keeps the default fileNotFoundSw.
        if (MFCommandHelper.selectAppApdu.digest(data)) {
            commandApdu = MFCommandHelper.selectAppApdu;
        } else if (MFCommandHelper.auth1Apdu.digest(data)) {
            commandApdu = MFCommandHelper.auth1Apdu;
        } else if (MFCommandHelper.auth2Apdu.digest(data)) {
            commandApdu = MFCommandHelper.auth2Apdu;
        } else if (MFCommandHelper.auth3Apdu.digest(data)) {
            commandApdu = MFCommandHelper.auth3Apdu;
        } else if (MFCommandHelper.readBlockApdu.digest(data)) {
            commandApdu = MFCommandHelper.readBlockApdu;
        } else if (MFCommandHelper.writeBlockApdu.digest(data)) {
            commandApdu = MFCommandHelper.writeBlockApdu;
        } else if (MFCommandHelper.valueBlockApdu.digest(data)) {
            commandApdu = MFCommandHelper.valueBlockApdu;
        } else if (MFCommandHelper.getResponseApdu.digest(data)) {
            commandApdu = MFCommandHelper.getResponseApdu;
        }

        if (commandApdu != null) {

            switch (commandApdu.getId()) {
                // An exact SELECT never reaches this point, so a SELECT for another AID falls
                // through with the default fileNotFoundSw.
                case MFCommandHelper.SELECT_AID: {

                    break;
                }
                case MFCommandHelper.AUTHENTICATION1:
                    // Accepted values are P1 0x02 (RO) or 0x01 (RW) with P2 0x0A or 0x0B. For
                    // example, P1 0x01 with P2 0x0A starts a read/write session with keyType 0x0A.
                    if ((commandApdu.getP1() == MFCommandHelper.P1_AUTH1_RO || commandApdu.getP1() == MFCommandHelper.P1_AUTH1_RW) &&
                            (commandApdu.getP2() == MFCommandHelper.P2_AUTH1_A || commandApdu.getP2() == MFCommandHelper.P2_AUTH1_B)) {

                        MFCommand mfCommand = new MFCommand(
                                commandApdu.getIns(),
                                commandApdu.getP1(),
                                (byte) 0x00,
                                null,
                                System.currentTimeMillis());

                        // Repeating the first step with the same P1 after full authentication
                        // keeps the session; only a read/write session changes the key type.
                        if (mfApplet.state == STATE_AUTH3 && mfApplet.authType == commandApdu.getP1()) {
                            mfApplet.keyType = mfApplet.authType == MFCommandHelper.P1_AUTH1_RO ? MFCommandHelper.P2_AUTH1_B : commandApdu.getP2();

                            Logger.DEFAULT.logDebug("Card already authed");

                            result = new ProcessResult(successSw, mfCommand);
                            break;
                        }

                        // Any other case, including a repeat from AUTH1 or AUTH2, restarts the
                        // handshake at AUTH1.
                        mfApplet.state = STATE_AUTH1;
                        mfApplet.authType = commandApdu.getP1();

                        if (mfApplet.authType == MFCommandHelper.P1_AUTH1_RO) {
                            mfApplet.keyType = MFCommandHelper.P2_AUTH1_B; // For read only M1 operation we are using always key B
                        } else {
                            mfApplet.keyType = commandApdu.getP2(); // For read/write operation key type can be different (A or B)
                        }

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                        try {
                            // The reply data is the UId followed by the application serial, ahead
                            // of successSw.
                            byteArrayOutputStream.write(mfApplet.fileManager.fileMaster.getEfInfo().getUId());
                            byteArrayOutputStream.write(mfApplet.fileManager.fileMaster.getEfInfo().getSerialApp());
                        } catch (Throwable e) {
                            Logger.DEFAULT.logError("Packing response error", e);
                            result = new ProcessResult(fileNotFoundSw, null);
                            break;
                        }

                        byte[] resArray = byteArrayOutputStream.toByteArray();

                        ResponseApdu responseApdu = MFCommandHelper.getInstance().buildResponse(resArray, resArray.length, successSw, fileNotFoundSw);
                        result = new ProcessResult(responseApdu.getBytes(), mfCommand);
                    } else {
                        // Bad parameters end any session in progress, not only the one being
                        // started.
                        mfApplet.state = STATE_IDLE;
                        mfApplet.authType = 0;
                        mfApplet.keyType = 0;

                        Logger.DEFAULT.logDebug("Wrong parameters");
                        result = new ProcessResult(ResponseApdu.SW_6A86, null);
                    }

                    break;
                case MFCommandHelper.AUTHENTICATION2:
                    if (commandApdu.getP1() != MFCommandHelper.P1_AUTH2 || commandApdu.getP2() != MFCommandHelper.P2_AUTH2) {
                        mfApplet.state = STATE_IDLE;
                        mfApplet.authType = 0;
                        mfApplet.keyType = 0;

                        Logger.DEFAULT.logDebug("Wrong parameters");
                        result = new ProcessResult(ResponseApdu.SW_6A86, null);
                        break;
                    }

                    // The length check comes before the state check, so a short block sent in the
                    // wrong state gets SW_6700 rather than SW_6985.
                    if (commandApdu.getData().length != 8) {

                        result = new ProcessResult(ResponseApdu.SW_6700, null);
                        break;
                    }

                    // Allowed only right after AUTH1; a second AUTH2 must start again from AUTH1.
                    if (mfApplet.state != STATE_AUTH1) {
                        Logger.DEFAULT.logDebug("Wrong state");
                        result = new ProcessResult(ResponseApdu.SW_6985, null);
                        break;
                    }

                    byte[] resultData = successSw;

                    // The cipher was built with RoKey then RwKey. RO sessions call
                    // decryptWithFirstKey and RW sessions call decryptWithSecondKey, here and in
                    // the steps that follow.
                    if (mfApplet.authType == MFCommandHelper.P1_AUTH1_RO) {
                        mfApplet.sessionData = mfApplet.cipher.decryptWithFirstKey(commandApdu.getData());
                    } else {
                        mfApplet.sessionData = mfApplet.cipher.decryptWithSecondKey(commandApdu.getData());
                    }

                    // 8 random bytes as the card challenge
                    byte[] challengeBytes = new byte[8];
                    new SecureRandom().nextBytes(challengeBytes);
                    mfApplet.challenge = challengeBytes;

                    // The reply payload is the 8-byte challenge followed by the 8-byte
                    // sessionData, 16 bytes in all, passed through the same key's decrypt call
                    // before sending.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                    try {
                        byteArrayOutputStream.write(mfApplet.challenge);
                        byteArrayOutputStream.write(mfApplet.sessionData);
                    } catch (Throwable e) {
                        Logger.DEFAULT.logError("Packing response error", e);
                        result = new ProcessResult(fileNotFoundSw, null);
                        break;
                    }

                    byte[] encryptedChallengeData;

                    if (mfApplet.authType == MFCommandHelper.P1_AUTH1_RO) {
                        encryptedChallengeData = mfApplet.cipher.decryptWithFirstKey(byteArrayOutputStream.toByteArray());
                    } else {
                        encryptedChallengeData = mfApplet.cipher.decryptWithSecondKey(byteArrayOutputStream.toByteArray());
                    }

                    // The state advances only after the reply is built, so a packing error above
                    // leaves it at AUTH1.
                    mfApplet.state = STATE_AUTH2;

                    MFCommand mfCommand = new MFCommand(
                            commandApdu.getIns(),
                            (byte) 0x00,
                            (byte) 0x00,
                            null,
                            System.currentTimeMillis());

                    ResponseApdu responseEncryptedDataApdu = MFCommandHelper.getInstance().buildResponse(
                            encryptedChallengeData,
                            encryptedChallengeData.length,
                            resultData,
                            fileNotFoundSw);

                    result = new ProcessResult(responseEncryptedDataApdu.getBytes(), mfCommand);

                    break;
                case MFCommandHelper.AUTHENTICATION3:
                    if (commandApdu.getP1() != MFCommandHelper.P1_AUTH3 || commandApdu.getP2() != MFCommandHelper.P2_AUTH3) {
                        mfApplet.state = STATE_IDLE;
                        mfApplet.authType = 0;
                        mfApplet.keyType = 0;

                        Logger.DEFAULT.logDebug("Wrong parameters");
                        result = new ProcessResult(ResponseApdu.SW_6A86, null);
                        break;
                    }

                    if (commandApdu.getData().length != 8) {

                        result = new ProcessResult(ResponseApdu.SW_6700, null);
                        break;
                    }

                    if (mfApplet.state != STATE_AUTH2) {
                        Logger.DEFAULT.logDebug("Wrong state");
                        result = new ProcessResult(ResponseApdu.SW_6985, null);
                        break;
                    }

                    byte[] decryptedData;
                    if (mfApplet.authType == MFCommandHelper.P1_AUTH1_RO) {
                        decryptedData = mfApplet.cipher.decryptWithFirstKey(commandApdu.getData());
                    } else {
                        decryptedData = mfApplet.cipher.decryptWithSecondKey(commandApdu.getData());
                    }

                    // Passes only when decrypting the reader's 8 bytes gives exactly the stored
                    // challenge; a mismatch ends the session.
                    if (!Arrays.equals(decryptedData, mfApplet.challenge)) {
                        mfApplet.state = STATE_IDLE;
                        mfApplet.authType = 0;
                        mfApplet.keyType = 0;

                        Logger.DEFAULT.logDebug("Auth error");
                        result = new ProcessResult(ResponseApdu.SW_6A86, null);
                        break;
                    }

                    // Session key bytes from the challenge and the reader data; the result is not used
                    ByteArrayOutputStream sessionKeyStream = new ByteArrayOutputStream();
                    try {
                        // copyOfRange excludes its end index, so each slice is three bytes and the
                        // stream holds twelve.
                        sessionKeyStream.write(Arrays.copyOfRange(mfApplet.challenge, 0, 3));
                        sessionKeyStream.write(Arrays.copyOfRange(mfApplet.sessionData, 0, 3));
                        sessionKeyStream.write(Arrays.copyOfRange(mfApplet.challenge, 4, 7));
                        sessionKeyStream.write(Arrays.copyOfRange(mfApplet.challenge, 4, 7));
                        sessionKeyStream.toByteArray();
                    } catch (Throwable e) {
                        // ignored
                    }

                    byte[] statusWord = successSw;

                    // From AUTH3 on, the block commands below are allowed until an error reply or
                    // deactivation.
                    mfApplet.state = STATE_AUTH3;

                    MFCommand mfCommandPrev = new MFCommand(
                            commandApdu.getIns(),
                            (byte) 0x00,
                            (byte) 0x00,
                            null,
                            System.currentTimeMillis());

                    ResponseApdu responseApdu = MFCommandHelper.getInstance().buildResponse(null, 0, statusWord, fileNotFoundSw);

                    result = new ProcessResult(responseApdu.getBytes(), mfCommandPrev);

                    break;
                case MFCommandHelper.READ_BLOCK:

                    // P1 is the sector and P2 the block; both are checked against the card size
                    // before the state is checked.
                    if (!isBlockInRange(mfApplet, commandApdu.getP1(), commandApdu.getP2())) {
                        Logger.DEFAULT.logDebug("Wrong parameters");
                        result = new ProcessResult(ResponseApdu.SW_6A86, null);
                        break;
                    }

                    if (mfApplet.state != STATE_AUTH3) {
                        Logger.DEFAULT.logDebug("Wrong state");
                        result = new ProcessResult(ResponseApdu.SW_6985, null);
                        break;
                    }

                    byte[] resultDataRead = successSw;
                    // A null from the data model, given keyType, is answered as an access failure
                    // with SW_6985.
                    byte[] read = mfApplet.fileManager.fileMaster.getEfMf().getStructMFBlock(
                            commandApdu.getP1(),
                            commandApdu.getP2(),
                            mfApplet.keyType
                    );

                    if (read == null) {
                        Logger.DEFAULT.logDebug("Authentication error");
                        result = new ProcessResult(ResponseApdu.SW_6985, null);
                        break;
                    }

                    byte[] resultReturnData = read;
                    MFCommand mfCommandRead = new MFCommand(
                            commandApdu.getIns(),
                            commandApdu.getP1(),
                            commandApdu.getP2(),
                            null,
                            System.currentTimeMillis());
                    ResponseApdu responseApdu2 = MFCommandHelper.getInstance().buildResponse(
                            resultReturnData,
                            resultReturnData.length,
                            resultDataRead,
                            fileNotFoundSw);

                    result = new ProcessResult(responseApdu2.getBytes(), mfCommandRead);
                    break;
                case MFCommandHelper.WRITE_BLOCK:

                    if (!isBlockInRange(mfApplet, commandApdu.getP1(), commandApdu.getP2())) {
                        Logger.DEFAULT.logDebug("Wrong parameters");
                        result = new ProcessResult(ResponseApdu.SW_6A86, null);
                        break;
                    }

                    // A write must carry exactly 24 bytes of data, matching the Lc of
                    // writeBlockApdu.
                    if (commandApdu.getData().length != 24) {
                        result = new ProcessResult(ResponseApdu.SW_6700, null);
                        break;
                    }

                    // Refused unless fully authenticated in a read/write session; sector 0, block
                    // 0 is never writable.
                    if (mfApplet.state != STATE_AUTH3 ||
                            (commandApdu.getP1() == 0 && commandApdu.getP2() == 0) ||
                            mfApplet.authType == MFCommandHelper.P1_AUTH1_RO) {
                        Logger.DEFAULT.logDebug("Wrong state");
                        result = new ProcessResult(ResponseApdu.SW_6985, null);
                        break;
                    }

                    byte[] statusWordWrite = successSw;
                    // Only the boolean result of setStructMFBlock matters here; the manager
                    // reference is just a non-null marker for success.
                    MFFileManager mfFileManager = mfApplet.fileManager.fileMaster.getEfMf().setStructMFBlock(
                            commandApdu.getP1(),
                            commandApdu.getP2(),
                            commandApdu.getData(),
                            mfApplet.keyType) ? mfApplet.fileManager : null;

                    if (mfFileManager == null) {
                        result = new ProcessResult(ResponseApdu.SW_6985, null);
                        break;
                    }

                    MFCommand mfCommandWrite = new MFCommand(
                            commandApdu.getIns(),
                            commandApdu.getP1(),
                            commandApdu.getP2(),
                            commandApdu.getData(),
                            System.currentTimeMillis());

                    ResponseApdu responseApduWrite = MFCommandHelper.getInstance().buildResponse(null, 0, statusWordWrite, fileNotFoundSw);

                    result = new ProcessResult(responseApduWrite.getBytes(), mfCommandWrite);
                    // suspend makes CommandTask post a FileWriteTask, so the file master is saved
                    // before listeners are notified.
                    ProcessResult.setSuspend(result, true);
                    break;
                case MFCommandHelper.VALUE_BLOCK:

                    // P1 picks the operation: 0x01, 0x02 or 0x03 (INC, DEC, RES). The sector and
                    // block come from the two data bytes instead of P1/P2.
                    if (commandApdu.getP1() != MFCommandHelper.P1_VALUE_INC &&
                            commandApdu.getP1() != MFCommandHelper.P1_VALUE_DEC &&
                            commandApdu.getP1() != MFCommandHelper.P1_VALUE_RES) {
                        Logger.DEFAULT.logDebug("Wrong parameters");
                        result = new ProcessResult(ResponseApdu.SW_6A86, null);
                        break;
                    }

                    if (commandApdu.getData() == null || commandApdu.getData().length != 2) {
                        result = new ProcessResult(ResponseApdu.SW_6700, null);
                        break;
                    }

                    if (!isBlockInRange(mfApplet, commandApdu.getData()[0], commandApdu.getData()[1])) {
                        Logger.DEFAULT.logDebug("Wrong parameters");
                        result = new ProcessResult(ResponseApdu.SW_6A86, null);
                        break;
                    }

                    if (mfApplet.state != STATE_AUTH3) {
                        Logger.DEFAULT.logDebug("Wrong state");
                        result = new ProcessResult(ResponseApdu.SW_6985, null);
                        break;
                    }

                    byte sector = commandApdu.getData()[0];
                    byte block = commandApdu.getData()[1];
                    byte[] mfResult = successSw;

                    // P1 is passed as the operation together with keyType. The returned bytes
                    // become the reply data, and null is treated as an access failure. No suspend
                    // flag is set, so no FileWriteTask follows.
                    byte[] resultDataValueOperation = mfApplet.fileManager.fileMaster.getEfMf().getMfValueBlock(
                            sector,
                            block,
                            commandApdu.getP1(),
                            mfApplet.keyType);

                    if (resultDataValueOperation == null) {
                        Logger.DEFAULT.logDebug("Authentication error");
                        result = new ProcessResult(ResponseApdu.SW_6985, null);
                        break;
                    }

                    MFCommand mfCommandValueOperation = new MFCommand(
                            commandApdu.getIns(),
                            sector,
                            block,
                            null,
                            System.currentTimeMillis());
                    ResponseApdu apdu = MFCommandHelper.getInstance().buildResponse(resultDataValueOperation,
                            resultDataValueOperation.length,
                            mfResult,
                            fileNotFoundSw);
                    result = new ProcessResult(apdu.getBytes(), mfCommandValueOperation);
                    break;
                // GET_RESPONSE is matched but has no branch, so it gets the default
                // fileNotFoundSw.
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Bytes are signed, so a byte of 0x80 or more is negative and rejected. With size 16, sectors
     * 0..15 and blocks 0..3 pass; with size 64, sectors 0..63 and blocks 0..15 pass. Any other
     * size bounds only the sector.
     */
    private static boolean isBlockInRange(MFApplet mfApplet, byte sector, byte block) {
        short size = mfApplet.fileManager.getSize();
        if (sector < 0 || sector >= size || block < 0) {
            return false;
        }
        if (size == 16 && block > 3) {
            return false;
        }
        return !(size == 64 && block > 15);
    }

    /**
     * Any two-byte reply other than successSw ends the session; null, longer replies and successSw
     * leave the state alone.
     */
    public static void resetStateOnError(MFApplet mfApplet, byte[] result) {
        if (result != null && result.length == 2 && !Arrays.equals(result, successSw)) {
            mfApplet.state = STATE_IDLE;
        }
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setBusy(MFApplet mfApplet, boolean busy) {
        return mfApplet.busy = busy;
    }

    /**
     * Hand-off from handleCommand to CommandTask. It carries the reply bytes, the command to
     * report (null for errors) and suspend, which is set for block writes that must be saved
     * before notifying.
     */
    public static class ProcessResult {
        public byte[] response;
        public MFCommand command;
        public boolean suspend;

        public ProcessResult(byte[] response, MFCommand command) {
            this.response = response;
            this.command = command;
            this.suspend = false;
        }

        public static boolean setSuspend(ProcessResult result, boolean suspend) {
            result.suspend = suspend;
            return suspend;
        }
    }

}
